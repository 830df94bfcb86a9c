/*
 * Central table of server endpoint strings. base holds the server root, and every other field is a
 * path starting with a slash. Callers pass these paths as the api argument of RequestData.post,
 * which hands them straight to EasyHttp.post and RequestHead.addHeaders. The fields are public
 * static but not final, so an assignment anywhere changes the path used by every later request.
 */
package net.telnezo.dev.android.abacus.Http;

public class API {
    //基础api

    public static String base = "https://api.abacus-app.example";
    //用户注册
    public static String register = "/user/register";
    //注册获取验证码
    public static String RegistrationVerificationCode = "/user/message";
    //登录
    public static String login = "/user/login";
    //获取学校信息
    public static String school = "/school/selectAllSchool";
    //绑定手机号
    public static String bindPhone = "/user/bindPhone";
    //修改密码
    public static String updatePassword = "/user/updatePassword";
    //用户资料详情
    public static String getInfo = "/user/getInfo";
    //修改用户资料
    public static String updateUserInfo = "/user/updateUserInfo";
    //消息
    public static String selectInformationByUser = "/information/selectInformationByUser";

    //公告
    public static String announcementActivity = "/announcement/announcementActivity" ;
    //竞赛
    public static String competitionActivity = "/announcement/competitionActivity" ;
    //线下活动报名
    public static String eventsToSignUp = "/announcement/eventsToSignUp" ;
    //更新答题结果
    public static String updateResults = "/topic/updateResults" ;
    //获取题目
    public static String getMathematical = "/topic/getMathematical";

    //每日一练
    public static String selectHomeWork = "/homeWork/selectHomeWork";

    //文章列表
    public static String articlelist = "/article/list";
    //文章详情
    public static String articleselectArticleById = "/article/selectArticleById";


    //能力评估
    public static String practiceCompetencyAssessment = "/competencyAssessment/practiceCompetencyAssessment";//练习能力评估
    /**
     * All four assessment paths share the /competencyAssessment/ prefix, and only the final
     * segment tells them apart.
     */
    public static String selectCompetencyAssessmentHistory = "/competencyAssessment/selectCompetencyAssessmentHistory";//查询能力评估(某个人)
    public static String startCompetencyAssessment = "/competencyAssessment/startCompetencyAssessment"; //开始能力评估
    public static String updateCompetencyAssessmentScore = "/competencyAssessment/updateCompetencyAssessmentScore"; //提交(更新)能力评估分数



    //乘除法练习
    public static  String inspectionRecord = "/multiplyDivide/inspectionRecord";
    /**
     * Together with inspectionRecord, these five paths form the multiply-and-divide practice set
     * under /multiplyDivide/.
     */
    public static  String getHistory = "/multiplyDivide/getHistory";
    public static  String startMultiplyDivide = "/multiplyDivide/startMultiplyDivide";
    public static  String getMathProblem = "/multiplyDivide/getMathProblem";
    public static  String updateScore = "/multiplyDivide/updateScore";
    public static  String getHistoryRecord = "/multiplyDivide/getHistoryRecord";

    //大班
    public static  String selectUserThroughCase = "/beginningOfBigClass/selectUserThroughCase";
    /**
     * The big-class set uses the same six final segments as the middle-class set below
     * (selectUserThroughCase, getHistory, start, getMathProblem, submitScores, getHistoryRecord).
     * Only the path prefix differs, so callers choose the level by which field they pass.
     */
    public static  String beginningOfBiggetHistory = "/beginningOfBigClass/getHistory";
    public static  String beginningOfBigstart = "/beginningOfBigClass/start";
    public static  String beginningOfBiggetMathProblem = "/beginningOfBigClass/getMathProblem";
    public static  String beginningOfBigsubmitScores = "/beginningOfBigClass/submitScores";
    public static  String beginningOfBiggetHistoryRecord = "/beginningOfBigClass/getHistoryRecord";

    //中班
    public static  String OfMiddleselectUserThroughCase = "/beginningOfMiddleClass/selectUserThroughCase";
    /**
     * These are the middle-class twins of the fields above, named with OfMiddle in place of
     * beginningOfBig. Changing one level's paths does not change the other's.
     */
    public static  String OfMiddlegetHistory = "/beginningOfMiddleClass/getHistory";
    public static  String OfMiddlestart = "/beginningOfMiddleClass/start";
    public static  String OfMiddlegetMathProblem = "/beginningOfMiddleClass/getMathProblem";
    public static  String OfMiddlesubmitScores = "/beginningOfMiddleClass/submitScores";
    public static  String OfMiddlegetHistoryRecord = "/beginningOfMiddleClass/getHistoryRecord";

}
