/*
 * Holds one answered item: its subject text, the answer given and whether that answer was judged
 * right. All three are set in the constructor, can be changed through setters, and toString prints
 * them for debugging.
 */
package net.telnezo.dev.android.abacus.Evaluation;

public class testData {

    public testData(String subject, String answer, boolean right) {
        this.subject = subject;
        this.answer = answer;
        this.right = right;
    }

    String subject;
    String answer;
    boolean right;

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public boolean isRight() {
        return right;
    }

    public void setRight(boolean right) {
        this.right = right;
    }

    @Override
    public String toString() {
        // Quotes subject and answer, so a null prints as 'null' inside the quotes.
        return "testData{" +
                "subject='" + subject + '\'' +
                ", answer='" + answer + '\'' +
                ", right=" + right +
                '}';
    }
}
