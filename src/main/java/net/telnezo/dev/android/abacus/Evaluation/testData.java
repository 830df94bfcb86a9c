package net.telnezo.dev.android.abacus.Evaluation;

/**
 * One answered question: its text, the answer given and whether it was right.
 */
public class testData {

    public testData(String subject, String answer, boolean rightandwrong) {
        this.subject = subject;
        // The field is named Answer with a capital, so it needs no this qualifier here.
        Answer = answer;
        this.rightandwrong = rightandwrong;
    }

    String subject;
    String Answer;
    boolean rightandwrong;

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getAnswer() {
        return Answer;
    }

    public void setAnswer(String answer) {
        Answer = answer;
    }

    public boolean isRightandwrong() {
        return rightandwrong;
    }

    public void setRightandwrong(boolean rightandwrong) {
        this.rightandwrong = rightandwrong;
    }

    @Override
    public String toString() {
        return "testData{" +
                "subject='" + subject + '\'' +
                ", Answer='" + Answer + '\'' +
                ", rightandwrong=" + rightandwrong +
                '}';
    }
}
