/*
 * Plain data holder for an evaluation record made of an event string, a describe string and a
 * DataBean. DataBean carries an id and four lists, each of a nested type that pairs a
 * mathematicalProblem string with a result string. Getters and setters only read and assign
 * fields, so every field stays null, or 0 for id, until set, and lists are kept as the very
 * references passed in.
 */
package net.telnezo.dev.android.abacus.EntityClass;

import java.util.List;

public class Evaluation1 {

    /**
     * Top-level string alongside data and describe; nothing here checks or derives it.
     */
    private String event;
    /**
     * Null until setData is called; callers reading the lists must check it first.
     */
    private DataBean data;
    private String describe;

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    /**
     * Groups the four problem lists under one id; the four lists are independent and may differ in
     * length or be null.
     */
    public static class DataBean {

        /**
         * Defaults to 0 when never set.
         */
        private int id;
        private List<ListenToCountTheNumberOofBean> listenToCountTheNumberOof;
        private List<SeeTheNumberTheNumberBean> seeTheNumberTheNumber;
        private List<ListenToAFewPositiveBean> listenToAFewPositive;
        private List<LookForPpositiveBean> lookForPpositive;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public List<ListenToCountTheNumberOofBean> getListenToCountTheNumberOof() {
            return listenToCountTheNumberOof;
        }

        /**
         * Stores the given list reference without copying, so later changes to that list show
         * through this getter.
         */
        public void setListenToCountTheNumberOof(List<ListenToCountTheNumberOofBean> listenToCountTheNumberOof) {
            this.listenToCountTheNumberOof = listenToCountTheNumberOof;
        }

        public List<SeeTheNumberTheNumberBean> getSeeTheNumberTheNumber() {
            return seeTheNumberTheNumber;
        }

        public void setSeeTheNumberTheNumber(List<SeeTheNumberTheNumberBean> seeTheNumberTheNumber) {
            this.seeTheNumberTheNumber = seeTheNumberTheNumber;
        }

        public List<ListenToAFewPositiveBean> getListenToAFewPositive() {
            return listenToAFewPositive;
        }

        public void setListenToAFewPositive(List<ListenToAFewPositiveBean> listenToAFewPositive) {
            this.listenToAFewPositive = listenToAFewPositive;
        }

        public List<LookForPpositiveBean> getLookForPpositive() {
            return lookForPpositive;
        }

        public void setLookForPpositive(List<LookForPpositiveBean> lookForPpositive) {
            this.lookForPpositive = lookForPpositive;
        }

        /**
         * Each of the four nested classes has the same two string fields; keeping them as separate
         * types lets each list be typed on its own.
         */
        public static class ListenToCountTheNumberOofBean {

            /**
             * The problem text as given; no parsing or checking of its format happens here.
             */
            private String mathematicalProblem;
            /**
             * Held as a string, not a number, so comparing it with an answer is left to the
             * caller.
             */
            private String result;

            public String getMathematicalProblem() {
                return mathematicalProblem;
            }

            public void setMathematicalProblem(String mathematicalProblem) {
                this.mathematicalProblem = mathematicalProblem;
            }

            public String getResult() {
                return result;
            }

            public void setResult(String result) {
                this.result = result;
            }
        }

        /**
         * Same shape as ListenToCountTheNumberOofBean: a problem string and a result string.
         */
        public static class SeeTheNumberTheNumberBean {

            private String mathematicalProblem;
            private String result;

            public String getMathematicalProblem() {
                return mathematicalProblem;
            }

            public void setMathematicalProblem(String mathematicalProblem) {
                this.mathematicalProblem = mathematicalProblem;
            }

            public String getResult() {
                return result;
            }

            public void setResult(String result) {
                this.result = result;
            }
        }

        /**
         * Same problem and result pair, kept apart from the other lists by its type.
         */
        public static class ListenToAFewPositiveBean {

            private String mathematicalProblem;
            private String result;

            public String getMathematicalProblem() {
                return mathematicalProblem;
            }

            public void setMathematicalProblem(String mathematicalProblem) {
                this.mathematicalProblem = mathematicalProblem;
            }

            public String getResult() {
                return result;
            }

            public void setResult(String result) {
                this.result = result;
            }
        }

        /**
         * Last of the four pair types, with the same two fields and plain accessors.
         */
        public static class LookForPpositiveBean {

            private String mathematicalProblem;
            private String result;

            public String getMathematicalProblem() {
                return mathematicalProblem;
            }

            public void setMathematicalProblem(String mathematicalProblem) {
                this.mathematicalProblem = mathematicalProblem;
            }

            public String getResult() {
                return result;
            }

            public void setResult(String result) {
                this.result = result;
            }
        }
    }
}
