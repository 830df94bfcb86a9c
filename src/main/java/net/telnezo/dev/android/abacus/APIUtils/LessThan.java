/*
 * Translates a practice-category label into an integer id through one static lookup that keeps no
 * state between calls. Each label is a hyphen-joined path whose segments narrow the exercise step
 * by step, and only a path matching a case exactly, character for character, returns that case's
 * id. Ids run from 12 to 102 and from 111 to 125, and each id is returned by exactly one label.
 * Any other input yields 0, and no label produces 1 to 11 or 103 to 110.
 */
package net.telnezo.dev.android.abacus.APIUtils;

/**
 * Holds no fields, so judge can be called statically without creating an instance.
 */
public class LessThan {
    // Maps an exercise category path to its type id; unknown paths give 0.
    public static int judge(String type){
        // A String switch compares labels with equals, so matching is sensitive to case and
        // whitespace. A path with a trailing space, a different dash character or a missing
        // segment falls through to default, and a null argument throws NullPointerException before
        // any case is tried.
        switch (type){
            // Ids are grouped by segment rather than ordered by text. For example, 看算 with 直加1
            // gives 12, while the same path with 听算 gives 14, so neighbouring labels need not have
            // neighbouring ids.
            case "百以内加减-看算-数字出题-10以内-直加-直加1":
                return 12;
            case "百以内加减-看算-数字出题-10以内-直加-直加2":
                return 13;
            case "百以内加减-听算-数字出题-10以内-直加-直加1":
                return 14;
            case "百以内加减-听算-数字出题-10以内-直加-直加2":
                return 15;
            case "百以内加减-看算-数字出题-10以内-直减-直减1":
                return 16;
            case "百以内加减-看算-数字出题-10以内-直减-直减2":
                return 17;
            case "百以内加减-听算-数字出题-10以内-直减-直减1":
                return 18;
            case "百以内加减-听算-数字出题-10以内-直减-直减2":
                return 19;
            case "百以内加减-听算-数字出题-10以内-直加直减混合":
                return 20;
            case "百以内加减-看算-数字出题-10以内-满五加-加1":
                return 21;
            case "百以内加减-看算-数字出题-10以内-满五加-加2":
                return 22;
            case "百以内加减-看算-数字出题-10以内-满五加-加3":
                return 23;
            case "百以内加减-看算-数字出题-10以内-满五加-加4":
                return 24;
            case "百以内加减-看算-数字出题-10以内-满五加-综合练习":
                return 25;
            case "百以内加减-看算-数字出题-10以内-破五减-减1":
                return 26;
            case "百以内加减-看算-数字出题-10以内-破五减-减2":
                return 27;
            case "百以内加减-看算-数字出题-10以内-破五减-减3":
                return 28;
            case "百以内加减-看算-数字出题-10以内-破五减-减4":
                return 29;
            case "百以内加减-看算-数字出题-10以内-破五减-综合练习":
                return 30;
            // The parenthesised suffix is part of the label. Only the exact string that includes
            // it returns 31, while the same path without it returns 102 further down.
            case "百以内加减-看算-数字出题-10以内-满五破五混合(取消)":
                return 31;
            case "百以内加减-听算-数字出题-10以内-满五加-加1":
                return 32;
            case "百以内加减-听算-数字出题-10以内-满五加-加2":
                return 33;
            case "百以内加减-听算-数字出题-10以内-满五加-加3":
                return 34;
            case "百以内加减-听算-数字出题-10以内-满五加-加4":
                return 35;
            case "百以内加减-听算-数字出题-10以内-满五加-综合练习":
                return 36;
            case "百以内加减-听算-数字出题-10以内-破五减-减1":
                return 37;
            case "百以内加减-听算-数字出题-10以内-破五减-减2":
                return 38;
            case "百以内加减-听算-数字出题-10以内-破五减-减3":
                return 39;
            case "百以内加减-听算-数字出题-10以内-破五减-减4":
                return 40;
            case "百以内加减-听算-数字出题-10以内-破五减-综合练习":
                return 41;
            case "百以内加减-听算-数字出题-10以内-满五破五混合":
                return 42;
            // The 听算 100以内 block follows a fixed pattern: 加1 to 加9 map to 43 to 51 and 减1 to 减9
            // map to 52 to 60. So 减5 gives 52 + 4 = 56, and the 看算 block below repeats the same
            // layout starting from 64.
            case "百以内加减-听算-数字出题-100以内-2位加1位-加1":
                return 43;
            case "百以内加减-听算-数字出题-100以内-2位加1位-加2":
                return 44;
            case "百以内加减-听算-数字出题-100以内-2位加1位-加3":
                return 45;
            case "百以内加减-听算-数字出题-100以内-2位加1位-加4":
                return 46;
            case "百以内加减-听算-数字出题-100以内-2位加1位-加5":
                return 47;
            case "百以内加减-听算-数字出题-100以内-2位加1位-加6":
                return 48;
            case "百以内加减-听算-数字出题-100以内-2位加1位-加7":
                return 49;
            case "百以内加减-听算-数字出题-100以内-2位加1位-加8":
                return 50;
            case "百以内加减-听算-数字出题-100以内-2位加1位-加9":
                return 51;
            case "百以内加减-听算-数字出题-100以内-2位减1位-减1":
                return 52;
            case "百以内加减-听算-数字出题-100以内-2位减1位-减2":
                return 53;
            case "百以内加减-听算-数字出题-100以内-2位减1位-减3":
                return 54;
            case "百以内加减-听算-数字出题-100以内-2位减1位-减4":
                return 55;
            case "百以内加减-听算-数字出题-100以内-2位减1位-减5":
                return 56;
            case "百以内加减-听算-数字出题-100以内-2位减1位-减6":
                return 57;
            case "百以内加减-听算-数字出题-100以内-2位减1位-减7":
                return 58;
            case "百以内加减-听算-数字出题-100以内-2位减1位-减8":
                return 59;
            case "百以内加减-听算-数字出题-100以内-2位减1位-减9":
                return 60;
            case "百以内加减-听算-数字出题-100以内-综合练习-加法":
                return 61;
            case "百以内加减-听算-数字出题-100以内-综合练习-减法":
                return 62;
            case "百以内加减-听算-数字出题-100以内-综合练习-加减混合":
                return 63;
            case "百以内加减-看算-数字出题-100以内-2位加1位-加1":
                return 64;
            case "百以内加减-看算-数字出题-100以内-2位加1位-加2":
                return 65;
            case "百以内加减-看算-数字出题-100以内-2位加1位-加3":
                return 66;
            case "百以内加减-看算-数字出题-100以内-2位加1位-加4":
                return 67;
            case "百以内加减-看算-数字出题-100以内-2位加1位-加5":
                return 68;
            case "百以内加减-看算-数字出题-100以内-2位加1位-加6":
                return 69;
            case "百以内加减-看算-数字出题-100以内-2位加1位-加7":
                return 70;
            case "百以内加减-看算-数字出题-100以内-2位加1位-加8":
                return 71;
            case "百以内加减-看算-数字出题-100以内-2位加1位-加9":
                return 72;
            case "百以内加减-看算-数字出题-100以内-2位减1位-减1":
                return 73;
            case "百以内加减-看算-数字出题-100以内-2位减1位-减2":
                return 74;
            case "百以内加减-看算-数字出题-100以内-2位减1位-减3":
                return 75;
            case "百以内加减-看算-数字出题-100以内-2位减1位-减4":
                return 76;
            case "百以内加减-看算-数字出题-100以内-2位减1位-减5":
                return 77;
            case "百以内加减-看算-数字出题-100以内-2位减1位-减6":
                return 78;
            case "百以内加减-看算-数字出题-100以内-2位减1位-减7":
                return 79;
            case "百以内加减-看算-数字出题-100以内-2位减1位-减8":
                return 80;
            case "百以内加减-看算-数字出题-100以内-2位减1位-减9":
                return 81;
            case "百以内加减-看算-数字出题-100以内-综合练习-加法":
                return 82;
            case "百以内加减-看算-数字出题-100以内-综合练习-减法":
                return 83;
            case "百以内加减-看算-数字出题-100以内-综合练习-加减混合":
                return 84;
            // This 看算 mixed label is listed after the 100以内 blocks. Its id, 85, therefore sits
            // outside the 12 to 30 range used by its sibling 看算 10以内 labels.
            case "百以内加减-看算-数字出题-10以内-直加直减混合":
                return 85;
            // Bead-image labels with 珠图像出题 appear only together with 看算 here. A 听算 path with that
            // segment matches no case and yields 0.
            case "百以内加减-看算-珠图像出题-10以内-直加-直加1":
                return 86;
            case "百以内加减-看算-珠图像出题-10以内-直加-直加2":
                return 87;
            case "百以内加减-看算-珠图像出题-10以内-直减-直减1":
                return 88;
            case "百以内加减-看算-珠图像出题-10以内-直减-直减2":
                return 89;
            case "百以内加减-看算-珠图像出题-10以内-直加直减混合":
                return 90;
            case "百以内加减-看算-珠图像出题-10以内-满五加-加1":
                return 91;
            case "百以内加减-看算-珠图像出题-10以内-满五加-加2":
                return 92;
            case "百以内加减-看算-珠图像出题-10以内-满五加-加3":
                return 93;
            case "百以内加减-看算-珠图像出题-10以内-满五加-加4":
                return 94;
            case "百以内加减-看算-珠图像出题-10以内-满五加-综合练习":
                return 95;
            case "百以内加减-看算-珠图像出题-10以内-破五减-减1":
                return 96;
            case "百以内加减-看算-珠图像出题-10以内-破五减-减2":
                return 97;
            case "百以内加减-看算-珠图像出题-10以内-破五减-减3":
                return 98;
            case "百以内加减-看算-珠图像出题-10以内-破五减-减4":
                return 99;
            case "百以内加减-看算-珠图像出题-10以内-破五减-综合练习":
                return 100;
            case "百以内加减-看算-珠图像出题-10以内-满五破五混合":
                return 101;
            case "百以内加减-看算-数字出题-10以内-满五破五混合":
                return 102;
            // Numbering jumps from 102 to 111 at this point. No case in this method returns 103 to
            // 110, so judge never produces those values.
            case "百以内加减-看算-数字出题-20以内-进位加法1":
                return 111;
            case "百以内加减-看算-数字出题-20以内-进位加法2":
                return 112;
            case "百以内加减-看算-数字出题-20以内-退位减法1":
                return 113;
            case "百以内加减-看算-数字出题-20以内-退位减法2":
                return 114;
            case "百以内加减-看算-数字出题-20以内-综合练习":
                return 115;
            case "百以内加减-听算-数字出题-20以内-进位加法1":
                return 116;
            case "百以内加减-听算-数字出题-20以内-进位加法2":
                return 117;
            case "百以内加减-听算-数字出题-20以内-退位减法1":
                return 118;
            case "百以内加减-听算-数字出题-20以内-退位减法2":
                return 119;
            case "百以内加减-听算-数字出题-20以内-综合练习":
                return 120;
            case "百以内加减-看算-珠图像出题-20以内-进位加法1":
                return 121;
            case "百以内加减-看算-珠图像出题-20以内-进位加法2":
                return 122;
            case "百以内加减-看算-珠图像出题-20以内-退位减法1":
                return 123;
            case "百以内加减-看算-珠图像出题-20以内-退位减法2":
                return 124;
            case "百以内加减-看算-珠图像出题-20以内-综合练习":
                return 125;
            // Every label not listed above ends up here. No case returns 0, so this result cannot
            // be mistaken for a real id.
            default:
                return 0;
        }
    }
}
