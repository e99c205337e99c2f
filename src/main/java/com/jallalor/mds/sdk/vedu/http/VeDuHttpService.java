/*
 * Exposes the remote teaching service's operations as asynchronous calls that all share one OkHttp
 * client. init(Context) builds that client with two interceptors, timeouts from JbtOkHttp and TLS
 * settings, then wraps it in an OkHttpRequest. init must run before any other method, because
 * every request method calls through mOkHttpRequest, which stays null until then. Each request
 * method puts a "method" entry naming the remote operation into a fresh HashMap, adds its
 * parameters under fixed keys, and passes the map, the Config base address and the caller's typed
 * callback to OkHttpRequest. Results come back only through that callback, and no request method
 * keeps per-call state in the object.
 */
package com.jallalor.mds.sdk.vedu.http;

import com.jallalor.common.configurations.ServerAddress;

import android.content.Context;
import android.text.TextUtils;

import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.okhttp.JbtOkHttp;
import com.jallalor.mds.sdk.okhttp.request.BaseHttpRespond;
import com.jallalor.mds.sdk.okhttp.request.BaseOkHttpCallback;
import com.jallalor.mds.sdk.okhttp.request.OkHttpRequest;
import com.jallalor.mds.sdk.vedu.brandcarseries.bean.BrandListBean;
import com.jallalor.mds.sdk.vedu.brandcarseries.bean.ModelListBean;
import com.jallalor.mds.sdk.vedu.brandcarseries.bean.SeriesListBean;
import com.jallalor.mds.sdk.vedu.classhour.bean.ClassRelatedCourseWareBean;
import com.jallalor.mds.sdk.vedu.classhour.bean.DropDownLessonBean;
import com.jallalor.mds.sdk.vedu.classhour.bean.LessonListBean;
import com.jallalor.mds.sdk.vedu.classhour.bean.SingleLessonBean;
import com.jallalor.mds.sdk.vedu.classpracticesubmission.bean.ClassExercisesSubmit;
import com.jallalor.mds.sdk.vedu.coursewaremanagement.bean.CoursewareBean;
import com.jallalor.mds.sdk.vedu.devicemanagement.bean.AddDeviceBean;
import com.jallalor.mds.sdk.vedu.devicemanagement.bean.ChangeDeviceBean;
import com.jallalor.mds.sdk.vedu.devicemanagement.bean.DeleteDeviceBean;
import com.jallalor.mds.sdk.vedu.devicemanagement.bean.ShelfAndDeviceBean;
import com.jallalor.mds.sdk.vedu.exercisemodule.bean.ExercisesDetailsBean;
import com.jallalor.mds.sdk.vedu.exercisemodule.bean.ExercisesDetailsListBean;
import com.jallalor.mds.sdk.vedu.exercises.bean.ExercisesListBean;
import com.jallalor.mds.sdk.vedu.exercises.bean.GetClassListByTeacherBean;
import com.jallalor.mds.sdk.vedu.exercises.bean.GetExercisesByStudentBean;
import com.jallalor.mds.sdk.vedu.exercises.bean.GetExercisesByTeacherBean;
import com.jallalor.mds.sdk.vedu.exercises.bean.GetExercisesSubmissionByTeacherBean;
import com.jallalor.mds.sdk.vedu.materialmanagement.bean.IdNameListBean;
import com.jallalor.mds.sdk.vedu.materialmanagement.bean.MaterialListBean;
import com.jallalor.mds.sdk.vedu.materialmanagement.bean.SourceMaterialBean;
import com.jallalor.mds.sdk.vedu.materialmanagement.bean.SourceMaterialListBean;
import com.jallalor.mds.sdk.vedu.studentgroup.bean.AddStudentGroup;
import com.jallalor.mds.sdk.vedu.studentgroup.bean.ClassGroupInformation;
import com.jallalor.mds.sdk.vedu.studentgroup.bean.StudentGroupInformation;
import com.jallalor.mds.sdk.vedu.testselection.bean.DetectItemsBean;
import com.jallalor.mds.sdk.vedu.testselection.bean.GetListLampItem;
import com.jallalor.mds.sdk.vedu.testselection.bean.GetSystemBean;
import com.jallalor.mds.sdk.vedu.testselection.bean.MaintainItemBean;
import com.jallalor.mds.sdk.vedu.testselection.bean.MaterialPartsBean;
import com.jallalor.mds.sdk.vedu.testselection.bean.ToolsBean;
import com.jallalor.mds.sdk.vedu.upgrademanagement.bean.AppSoftwareEntity;
import com.jallalor.mds.sdk.vin.http.utils.SSLHelper;
import com.jallalor.mds.sdk.vin.http.utils.VinHttpsUtils;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

/**
 * A single process-wide instance is reached through getInstance(). Once init has run, its client
 * and request helper are shared by every caller and every request method.
 */
public class VeDuHttpService implements IVeDuHttpService{
    /**
     * volatile lets a thread that reads a non-null value outside the lock in getInstance also see
     * the fully constructed object, not a partly built one.
     */
    private static volatile VeDuHttpService instance;
    /**
     * Set only in init and kept so that mOkHttpRequest wraps this exact configured client.
     */
    private OkHttpClient mOkHttpClient;
    /**
     * Null until init runs. Each request method dereferences it, so calling one before init throws
     * NullPointerException.
     */
    private OkHttpRequest mOkHttpRequest;
    private String mStation;
    public static final long DEFAULT_TIMEOUT_SECONDS = 1 * 60;

    /**
     * Double-checked locking. The unsynchronized first check skips the lock once the instance
     * exists. The second check inside the lock stops two threads that both saw null from each
     * creating an instance. It does not call init, so a new instance still needs one init call
     * before use.
     */
    public static VeDuHttpService getInstance() {
        if (instance == null) {
            synchronized (VeDuHttpService.class) {
                if (instance == null) {
                    instance = new VeDuHttpService();
                }
            }
        }
        return instance;
    }

    /**
     * Private, so getInstance is the only way to get the object. Both fields start null here.
     */
    private VeDuHttpService() {
    }

    @Override
    public void init(Context context) {
        // Each call builds a new client and request helper and replaces the earlier ones for all
        // later requests from every caller. SSLHelper receives the application context, while
        // VinHttpsUtils receives the context as passed in.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Application interceptors run in the order they are added. This one therefore sees each
        // request before the token interceptor added after the timeouts.
        builder.addInterceptor(ServerAddress.interceptor());
        SSLContext sslContext = SSLHelper.getSslContext(context.getApplicationContext());
        if (null != sslContext) {
            builder.sslSocketFactory(sslContext.getSocketFactory(), new X509TrustManager() {

                @Override
                public void checkClientTrusted(X509Certificate[] chain, String authType) throws
                        CertificateException {

                }

                @Override
                public void checkServerTrusted(X509Certificate[] chain, String authType) throws
                        CertificateException {

                }

                @Override
                public X509Certificate[] getAcceptedIssuers() {
                    return new X509Certificate[0];
                }
            });
        }
        // The read, write and connect limits are each taken from JbtOkHttp and interpreted as
        // seconds by the TimeUnit argument.
        builder.readTimeout(JbtOkHttp.READ_TIMEOUT_SECONDS, TimeUnit.SECONDS);
        builder.writeTimeout(JbtOkHttp.WRITE_TIMEOUT_SECONDS, TimeUnit.SECONDS);
        builder.connectTimeout(JbtOkHttp.CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS);
        // Added last, so it runs after the ServerAddress interceptor on every outgoing request.
        builder.addInterceptor(new VeDuTokenInterceptor());

        // The builder keeps only the last socket factory and trust manager it is given. This pair
        // from VinHttpsUtils is therefore the one the built client carries.
        VinHttpsUtils.SSLParams sslParams = VinHttpsUtils.buildSSLParams(context);
        builder.sslSocketFactory(sslParams.sSLSocketFactory, sslParams.trustManager);
        // Host names are checked with the platform's default verifier from HttpsURLConnection.
        builder.hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
        // The client is built before the request helper is created, so the helper wraps the final
        // configuration.
        mOkHttpClient = builder.build();
        mOkHttpRequest = new OkHttpRequest(mOkHttpClient);
    }

    @Override
    public void getCurrentGroupInformation(BaseOkHttpCallback<StudentGroupInformation> studentGroupOkHttpCallback) {
        // Only the method entry is sent, so the request names no group or student. The reply is
        // typed as StudentGroupInformation.
        HashMap<String, Object> map = new HashMap<>();
        map.put("method","zhijiao.group.getCurrentGroup");
        mOkHttpRequest.get(Config.VE_DU_CLIENT_SERVER_BASE, map, studentGroupOkHttpCallback);
    }

    @Override
    public void getClassGroupInformation(BaseOkHttpCallback<ClassGroupInformation> classGroupOkHttpCallback) {
        // Same shape as getCurrentGroupInformation, with a different remote method and a
        // ClassGroupInformation reply.
        HashMap<String, Object> map = new HashMap<>();
        map.put("method","zhijiao.group.getClassMember");
        mOkHttpRequest.get(Config.VE_DU_CLIENT_SERVER_BASE, map, classGroupOkHttpCallback);
    }

    @Override
    public void addStudentToGroup(String groupName, String studentIds,
                                  BaseOkHttpCallback<AddStudentGroup> addStudentGroupOkHttpCallback) {
        // Sent by POST, while the other group reads and the leader and disband calls use GET.
        // studentIds is a single string passed through unchanged, so any joining of several ids is
        // up to the caller.
        HashMap<String, Object> map = new HashMap<>();
        map.put("method","zhijiao.group.insert");
        map.put("groupName",groupName);
        map.put("studentIds",studentIds);
        mOkHttpRequest.post(Config.VE_DU_CLIENT_SERVER_BASE, map, addStudentGroupOkHttpCallback);
    }

    @Override
    public void changeGroupLeader(String leaderId, BaseOkHttpCallback<StudentGroupInformation> changeLeaderOkHttpCallback) {
        // Sends leaderId by GET and types the reply as StudentGroupInformation, the same type as
        // the current-group read.
        HashMap<String, Object> map = new HashMap<>();
        map.put("method","zhijiao.group.changeLeader");
        map.put("leaderId",leaderId);
        mOkHttpRequest.get(Config.VE_DU_CLIENT_SERVER_BASE, map, changeLeaderOkHttpCallback);
    }

    @Override
    public void disbandGroup(BaseOkHttpCallback<BaseHttpRespond> disbandOkHttpCallback) {
        // Takes no group id. Only the method name is sent, and the reply is the plain
        // BaseHttpRespond.
        HashMap<String, Object> map = new HashMap<>();
        map.put("method","zhijiao.group.disband");
        mOkHttpRequest.get(Config.VE_DU_CLIENT_SERVER_BASE, map, disbandOkHttpCallback);
    }

    @Override
    public void editStudentGroup(String groupName, String studentIds,
                                 BaseOkHttpCallback<BaseHttpRespond> editStudentsGroupOkHttpCallback) {
        // Uses the same keys and POST as addStudentToGroup, so the two differ only in the remote
        // method name and the reply type.
        HashMap<String, Object> map = new HashMap<>();
        map.put("method","zhijiao.group.updateMembers");
        map.put("groupName",groupName);
        map.put("studentIds",studentIds);
        mOkHttpRequest.post(Config.VE_DU_CLIENT_SERVER_BASE, map, editStudentsGroupOkHttpCallback);
    }

    /**
     * 获取所有课时
     *
     * @param okHttpCallback
     */
    @Override
    public void getClassHoursList(BaseOkHttpCallback<LessonListBean> okHttpCallback) {
        // Asks for every lesson with no filter or paging. Only the method entry is sent.
        HashMap<String, Object> map = new HashMap<>();
        map.put("method", "zhijiao.lesson.getAll");
        mOkHttpRequest.get(Config.VE_DU_CLIENT_SERVER_BASE, map, okHttpCallback);
    }

    /**
     * 获取单个课时
     *
     * @param okHttpCallback
     */
    @Override
    public void getSingleClassHours(String lessonId, BaseOkHttpCallback<SingleLessonBean> okHttpCallback) {
        // lessonId goes as a string. HashMap accepts null values, so a null id is put into the map
        // as null rather than left out.
        HashMap<String, Object> map = new HashMap<>();
        map.put("method", "zhijiao.lesson.get");
        map.put("lessonId", lessonId);
        mOkHttpRequest.get(Config.VE_DU_CLIENT_SERVER_BASE, map, okHttpCallback);
    }

    /**
     * 添加课时
     *
     * @param courseId
     * @param classLocationId
     * @param classId
     * @param startTime
     * @param endTime
     * @param okHttpCallback
     */
    @Override
    public void addNewClassHours(String courseId, String classLocationId, String classId,
                                 String startTime, String endTime, String courseWareId, BaseOkHttpCallback<BaseHttpRespond> okHttpCallback) {
        // All six values are strings under keys matching the parameter names and are sent by GET.
        // startTime and endTime are forwarded as given, with no format or ordering check here.
        HashMap<String, Object> map = new HashMap<>();
        map.put("method", "zhijiao.lesson.insert");
        map.put("courseId", courseId);
        map.put("classLocationId", classLocationId);
        map.put("classId", classId);
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        map.put("courseWareId", courseWareId);
        mOkHttpRequest.get(Config.VE_DU_CLIENT_SERVER_BASE, map, okHttpCallback);
    }

    /**
     * 修改课时
     *
     * @param courseId
     * @param classLocationId
     * @param classId
     * @param startTime
     * @param endTime
     * @param courseWareId
     * @param okHttpCallback
     */
    @Override
    public void updateClassHours(String lessonId, String courseId, String classLocationId, String classId,
                                  String startTime, String endTime, String courseWareId, BaseOkHttpCallback<BaseHttpRespond> okHttpCallback) {
        // Uses the same keys as addNewClassHours plus lessonId, which picks the lesson to change.
        // Both calls go by GET.
        HashMap<String, Object> map = new HashMap<>();
        map.put("method", "zhijiao.lesson.update");
        map.put("lessonId", lessonId);
        map.put("courseId", courseId);
        map.put("classLocationId", classLocationId);
        map.put("classId", classId);
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        map.put("courseWareId", courseWareId);
        mOkHttpRequest.get(Config.VE_DU_CLIENT_SERVER_BASE, map, okHttpCallback);
    }

    /**
     * 下拉获取课程名称
     *
     * @param okHttpCallback
     */
    @Override
    public void dropDownGetClassHours(BaseOkHttpCallback<DropDownLessonBean> okHttpCallback) {
        // Courses, classrooms and classes each use a dropdown call that returns
        // DropDownLessonBean. The three calls differ only in the remote method name.
        HashMap<String, Object> map = new HashMap<>();
        map.put("method", "zhijiao.course.selectCourse");
        mOkHttpRequest.get(Config.VE_DU_CLIENT_SERVER_BASE, map, okHttpCallback);
    }

    /**
     * 下拉获取教室名称
     *
     * @param okHttpCallback
     */
    @Override
    public void dropDownGetClassLocation(BaseOkHttpCallback<DropDownLessonBean> okHttpCallback) {
        // Same shape as the course dropdown, with the classroom method name.
        HashMap<String, Object> map = new HashMap<>();
        map.put("method", "zhijiao.classLocation.selectClassLocation");
        mOkHttpRequest.get(Config.VE_DU_CLIENT_SERVER_BASE, map, okHttpCallback);
    }

    /**
     * 下拉获取班级名称
     *
     * @param okHttpCallback
     */
    @Override
    public void dropDownGetClass(BaseOkHttpCallback<DropDownLessonBean> okHttpCallback) {
        // Same shape as the course dropdown, with the class method name.
        HashMap<String, Object> map = new HashMap<>();
        map.put("method", "zhijiao.class.select");
        mOkHttpRequest.get(Config.VE_DU_CLIENT_SERVER_BASE, map, okHttpCallback);
    }

    @Override
    public void getClassRelatedCourseWare(String courseId,
                                          BaseOkHttpCallback<ClassRelatedCourseWareBean> classRelatedCourseWareOkHttpCallback) {
        // Looks up courseware by courseId, which is a string. The reply type is
        // ClassRelatedCourseWareBean.
        HashMap<String, Object> map = new HashMap<>();
        map.put("method", "zhijiao.courseware.getByCourse");
        map.put("courseId", courseId);
        mOkHttpRequest.get(Config.VE_DU_CLIENT_SERVER_BASE, map, classRelatedCourseWareOkHttpCallback);
    }

    @Override
    public void getClassExercisesList(BaseOkHttpCallback<ExercisesListBean> okHttpCallback) {
        // Sends no teacher id, only the method name. The reply uses ExercisesListBean, the same
        // type getExercisesListByStudent uses.
        HashMap<String, Object> map = new HashMap<>();
        map.put("method", "zhijiao.exercises.getTeacherExercisesList");
        mOkHttpRequest.get(Config.VE_DU_CLIENT_SERVER_BASE, map, okHttpCallback);
    }

    @Override
    public void assignExercises(String lessonId, String exercisesId, BaseOkHttpCallback<BaseHttpRespond> okHttpCallback) {
        // Links one exercise to one lesson, with both ids sent as strings by GET.
        HashMap<String, Object> map = new HashMap<>();
        map.put("method", "zhijiao.lessonExercises.insert");
        map.put("lessonId", lessonId);
        map.put("exercisesId", exercisesId);
        mOkHttpRequest.get(Config.VE_DU_CLIENT_SERVER_BASE, map, okHttpCallback);
    }

    @Override
    public void getExercisesListByStudent(String lessonId, BaseOkHttpCallback<ExercisesListBean> okHttpCallback) {
        // Filters by lessonId. It reuses ExercisesListBean, so the same callback type serves this
        // list and the teacher's list.
        HashMap<String, Object> map = new HashMap<>();
        map.put("method", "zhijiao.lessonExercises.getByLesson");
        map.put("lessonId", lessonId);
        mOkHttpRequest.get(Config.VE_DU_CLIENT_SERVER_BASE, map, okHttpCallback);
    }

    @Override
    public void getHistoryExercisesByStudent(BaseOkHttpCallback<GetExercisesByStudentBean> okHttpCallback) {
        // Sends no student id, only the method name for the submission history.
        HashMap<String, Object> map = new HashMap<>();
        map.put("method", "zhijiao.exercises.submit.getStudentExercisesSubmit");
        mOkHttpRequest.get(Config.VE_DU_CLIENT_SERVER_BASE, map, okHttpCallback);
    }

    @Override
    public void getClassListByTeacher(BaseOkHttpCallback<GetClassListByTeacherBean> okHttpCallback) {
        // Sends only the method name. The reply lists the teacher's classes, whose ids feed the
        // classId parameter of the exercise queries below.
        HashMap<String, Object> map = new HashMap<>();
        map.put("method", "zhijiao.teacherClass.simpleClassInfo");
        mOkHttpRequest.get(Config.VE_DU_CLIENT_SERVER_BASE, map, okHttpCallback);
    }

    @Override
    public void getExercisesByTeacher(String classId, BaseOkHttpCallback<GetExercisesByTeacherBean> okHttpCallback) {
        // Takes the same classId parameter and reply type as getHistoryExercisesByTeacher. Only
        // the method name chooses current versus earlier lesson exercises.
        HashMap<String, Object> map = new HashMap<>();
        map.put("method", "zhijiao.lessonExercises.getCurrentLessonExercises");
        map.put("classId", classId);
        mOkHttpRequest.get(Config.VE_DU_CLIENT_SERVER_BASE, map, okHttpCallback);
    }

    @Override
    public void getHistoryExercisesByTeacher(String classId,
                                             BaseOkHttpCallback<GetExercisesByTeacherBean> okHttpCallback) {
        // The counterpart of getExercisesByTeacher for earlier lessons. Its keys and reply type
        // are identical.
        HashMap<String, Object> map = new HashMap<>();
        map.put("method", "zhijiao.lessonExercises.getBeforeLessonExercises");
        map.put("classId", classId);
        mOkHttpRequest.get(Config.VE_DU_CLIENT_SERVER_BASE, map, okHttpCallback);
    }

    @Override
    public void getExercisesSubmissionByTeacher(String classId, String lessonExercisesId,
                                                BaseOkHttpCallback<GetExercisesSubmissionByTeacherBean> getExercisesSubmissionByTeacherBaseOkHttpCallback) {
        // Needs both classId and lessonExercisesId. The second is the assignment record id, not
        // the exercise id used by assignExercises.
        HashMap<String, Object> map = new HashMap<>();
        map.put("method", "zhijiao.student.getStudentListByLessonExercises");
        map.put("classId", classId);
        map.put("lessonExercisesId", lessonExercisesId);
        mOkHttpRequest.get(Config.VE_DU_CLIENT_SERVER_BASE, map,
                getExercisesSubmissionByTeacherBaseOkHttpCallback);
    }

    /**
     * 获取课件详情
     */
    @Override
    public void getCourseWareByIdPresenter(String coursewareId,
                                           BaseOkHttpCallback<CoursewareBean> coursewareBaseOkHttpCallback) {
        // Sends coursewareId as a string by GET. It is the last call here sent with get.
        HashMap<String, Object> map = new HashMap<>();
        map.put("method", "zhijiao.courseware.getById");
        map.put("coursewareId", coursewareId);
        mOkHttpRequest.get(Config.VE_DU_CLIENT_SERVER_BASE, map, coursewareBaseOkHttpCallback);
    }

    /**
     * 根据ID和Type获取素材列表
     */
    @Override
    public void getMaterialById(String ids, BaseOkHttpCallback<MaterialListBean> materialListBeanBaseOkHttpCallback) {
        // From here to the end of the class, every request is sent with post. ids is one string
        // passed through unchanged.
        HashMap<String, Object> map = new HashMap<>();
        map.put("method", "zhijiao.source.material.get.idandtype");
        map.put("ids", ids);
        mOkHttpRequest.post(Config.VE_DU_CLIENT_SERVER_BASE, map, materialListBeanBaseOkHttpCallback);
    }

    /**
     * 根据ID获取 品牌-系列-车型
     */
    @Override
    public void getInfoById(String type, String position, String ids,
                            BaseOkHttpCallback<IdNameListBean> idNameListBeanBaseOkHttpCallback) {
        // type, position and ids are all strings, and each is put into the map even when null.
        HashMap<String, Object> map = new HashMap<>();
        map.put("method", "zhijiao.get.info.by.id");
        map.put("type", type);
        map.put("position", position);
        map.put("ids", ids);
        mOkHttpRequest.post(Config.VE_DU_CLIENT_SERVER_BASE, map, idNameListBeanBaseOkHttpCallback);
    }

    /**
     * 根据type及关键字来获取素材
     */
    @Override
    public void getMaterialListByTypeOrKey(int type, String keyword,
                                           BaseOkHttpCallback<SourceMaterialListBean> okHttpCallback) {
        // type is an int, boxed to Integer in the map, unlike the string type in getInfoById.
        // keyword is put as given, even when null or empty.
        HashMap<String, Object> map = new HashMap<>();
        map.put("method", "zhijiao.source.material.list");
        map.put("type", type);
        map.put("keyword", keyword);
        mOkHttpRequest.post(Config.VE_DU_CLIENT_SERVER_BASE, map, okHttpCallback);
    }

    @Override
    public void getMaterialDetailsById(String id, BaseOkHttpCallback<SourceMaterialBean> okHttpCallback) {
        // Sends the single key id as a string. Compare getExercisesSubmitDetailsById, whose id is
        // an int.
        HashMap<String, Object> map = new HashMap<>();
        map.put("method", "zhijiao.get.source.by.id");
        map.put("id", id);
        mOkHttpRequest.post(Config.VE_DU_CLIENT_SERVER_BASE, map, okHttpCallback);
    }

    /**
     * 根据习题id获取习题详情
     */
    @Override
    public void getExercisesDetailsById(String exercisesId,
                                        BaseOkHttpCallback<ExercisesDetailsBean> exercisesDetailsListBeanBaseOkHttpCallback) {
        HashMap<String, Object> map = new HashMap<>();
        // Sends exercisesId as a string. The reply is a single ExercisesDetailsBean, not a list.
        map.put("method", "zhijiao.exercises.info");
        map.put("exercisesId", exercisesId);
        mOkHttpRequest.post(Config.VE_DU_CLIENT_SERVER_BASE, map, exercisesDetailsListBeanBaseOkHttpCallback);
    }

    /**
     * 根据老师获取习题列表
     */
    @Override
    public void getExercisesDetailsByTeacherId(String teacherId,
                                               BaseOkHttpCallback<ExercisesDetailsListBean> classExercisesSubmitBaseOkHttpCallback) {
        HashMap<String, Object> map = new HashMap<>();
        // Filters by teacherId, a string. The reply is the list form, ExercisesDetailsListBean.
        map.put("method", "zhijiao.exercises.list.by.teacherId");
        map.put("teacherId", teacherId);
        mOkHttpRequest.post(Config.VE_DU_CLIENT_SERVER_BASE, map, classExercisesSubmitBaseOkHttpCallback);
    }

    /**
     * 根据习题提交id获取习题提交详情
     */
    @Override
    public void getExercisesSubmitDetailsById(int id,
                                              BaseOkHttpCallback<ClassExercisesSubmit> classExercisesSubmitBaseOkHttpCallback) {
        HashMap<String, Object> map = new HashMap<>();
        // id is an int, boxed to Integer when it is put into the map.
        map.put("method", "zhijiao.exercises.submit.info");
        map.put("id", id);
        mOkHttpRequest.post(Config.VE_DU_CLIENT_SERVER_BASE, map, classExercisesSubmitBaseOkHttpCallback);
    }

    /**
     * 添加或修改习题提交信息
     */
    @Override
    public void exercisesSubmit(int lessonExercisesId, int exercisesId, String exercisesEntity,
                                BaseOkHttpCallback<ClassExercisesSubmit> classExercisesSubmitBaseOkHttpCallback) {
        HashMap<String, Object> map = new HashMap<>();
        // exercisesEntity is forwarded as one opaque string. Both ids are ints boxed to Integer.
        map.put("method", "zhijiao.exercises.submit.info.insert");
        map.put("lessonExercisesId", lessonExercisesId);
        map.put("exercisesId", exercisesId);
        map.put("exercisesEntity", exercisesEntity);
        mOkHttpRequest.post(Config.VE_DU_CLIENT_SERVER_BASE, map, classExercisesSubmitBaseOkHttpCallback);
    }

    /**
     * 获取品牌列表
     */
    @Override
    public void getBrandList(BaseOkHttpCallback<BrandListBean> brandListBeanBaseOkHttpCallback) {
        HashMap<String, Object> map = new HashMap<>();
        // Takes no parameters. Its brand numbers feed getSeriesList and getModelList.
        map.put("method", "zhijiao.get.brand.list");
        mOkHttpRequest.post(Config.VE_DU_CLIENT_SERVER_BASE, map, brandListBeanBaseOkHttpCallback);
    }

    /**
     * 根据品牌编号获取系列列表
     */
    @Override
    public void getSeriesList(int brandNumber,
                              BaseOkHttpCallback<SeriesListBean> seriesListBeanBaseOkHttpCallback) {
        HashMap<String, Object> map = new HashMap<>();
        // Brand, series and model lookups chain together. This call needs brandNumber, and
        // getModelList then needs both brandNumber and seriesNumber, for example brand 3 and
        // series 7.
        map.put("method", "zhijiao.get.series.list");
        map.put("brandNumber", brandNumber);
        mOkHttpRequest.post(Config.VE_DU_CLIENT_SERVER_BASE, map, seriesListBeanBaseOkHttpCallback);
    }

    /**
     * 根据品牌编号和系列编号获取车型列表
     */
    @Override
    public void getModelList(int brandNumber, int seriesNumber,
                             BaseOkHttpCallback<ModelListBean> modelListBeanBaseOkHttpCallback) {
        HashMap<String, Object> map = new HashMap<>();
        // Both numbers are ints and are always sent, so a series number is read in the context of
        // its brand.
        map.put("method", "zhijiao.get.model.list");
        map.put("brandNumber", brandNumber);
        map.put("seriesNumber", seriesNumber);
        mOkHttpRequest.post(Config.VE_DU_CLIENT_SERVER_BASE, map, modelListBeanBaseOkHttpCallback);
    }

    /**
     * 学员背后柜第一次配置接口
     */
    @Override
    public void addStudentDevice(int lessonId, String plateNumber, int studentId,
                                 BaseOkHttpCallback<AddDeviceBean> addDeviceBeanBaseOkHttpCallback) {
        HashMap<String, Object> map = new HashMap<>();
        // The three values are always sent. lessonId and studentId are boxed to Integer.
        map.put("method", "zhijiao.add.devicestudentshelf.info");
        map.put("lessonId", lessonId);
        map.put("plateNumber", plateNumber);
        map.put("studentId", studentId);
        mOkHttpRequest.post(Config.VE_DU_CLIENT_SERVER_BASE, map, addDeviceBeanBaseOkHttpCallback);
    }

    /**
     * 学员背后柜获取设备
     *
     * @param lessonId    课时id
     * @param plateNumber 为空时不上传
     */
    @Override
    public void getDeviceByLessonId(int lessonId, String plateNumber,
                                    BaseOkHttpCallback<ShelfAndDeviceBean> getShelfAndDeviceListCallback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("method", "zhijiao.get.devicestudentshelf.byid");
        map.put("lessonId", lessonId);
        // TextUtils.isEmpty is true for both null and "", so either one leaves plateNumber out
        // entirely. For example, getDeviceByLessonId(12, "") sends only the method and
        // lessonId=12.
        if (!TextUtils.isEmpty(plateNumber)) {
            map.put("plateNumber", plateNumber);
        }
        mOkHttpRequest.post(Config.VE_DU_CLIENT_SERVER_BASE, map, getShelfAndDeviceListCallback);
    }

    /**
     * 修改设备和货架（学员点击绑定货架）
     */
    @Override
    public void changeStudentDevice(int shelfId, int deviceId, int deviceStudentShelfId,
                                    BaseOkHttpCallback<ChangeDeviceBean> baseOkHttpCallback) {
        HashMap<String, Object> map = new HashMap<>();
        // Uses the same remote method name as teacherSelectStudentDevice. The two calls differ
        // only in which keys go with it: here only shelfId, deviceId and deviceStudentShelfId.
        map.put("method", "zhijiao.update.devicestudentshelf.info");
        map.put("shelfId", shelfId);
        map.put("deviceId", deviceId);
        map.put("deviceStudentShelfId", deviceStudentShelfId);
        mOkHttpRequest.post(Config.VE_DU_CLIENT_SERVER_BASE, map, baseOkHttpCallback);
    }

    /**
     * 删除货柜设备接口
     */
    @Override
    public void deleteStudentDevice(int lessonId, String plateNumber, int shelfId,
                                    BaseOkHttpCallback<DeleteDeviceBean> deleteDeviceBeanBaseOkHttpCallback) {
        HashMap<String, Object> map = new HashMap<>();
        // plateNumber is put unconditionally here, unlike getDeviceByLessonId, so a null or empty
        // value is still sent as a key.
        map.put("method", "zhijiao.delete.devicestudentshelf.info");
        map.put("lessonId", lessonId);
        map.put("plateNumber", plateNumber);
        map.put("shelfId", shelfId);
        mOkHttpRequest.post(Config.VE_DU_CLIENT_SERVER_BASE, map, deleteDeviceBeanBaseOkHttpCallback);
    }

    /**
     * 老师背后柜接口
     */
    @Override
    public void getDetectItem(String pageNum, String pageSize, String keyword, String sortField,
                              BaseOkHttpCallback<DetectItemsBean> baseOkHttpCallback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("method", "zhijiao.detectItem.getPageDetectItem");
        mOkHttpRequest.post(Config.VE_DU_CLIENT_SERVER_BASE, map, baseOkHttpCallback);
    }

    /**
     * 老师背后柜接口
     */
    @Override
    public void getTools(String pageNum, String pageSize, String keyword, String sortField,
                         BaseOkHttpCallback<ToolsBean> baseOkHttpCallback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("method", "zhijiao.tool.getPageTool");
        mOkHttpRequest.post(Config.VE_DU_CLIENT_SERVER_BASE, map, baseOkHttpCallback);
    }

    /**
     * 老师背后柜接口
     */
    @Override
    public void getMaterialParts(String pageNum, String pageSize, String keyword, String sortField,
                                 BaseOkHttpCallback<MaterialPartsBean> baseOkHttpCallback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("method", "zhijiao.material.getPageMaterial");
        mOkHttpRequest.post(Config.VE_DU_CLIENT_SERVER_BASE, map, baseOkHttpCallback);
    }

    /**
     * 老师背后柜接口
     */
    @Override
    public void getMaintainItem(String pageNum, String pageSize,
                                BaseOkHttpCallback<MaintainItemBean> baseOkHttpCallback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("method", "zhijiao.material.item.getPageMaterial");
        mOkHttpRequest.post(Config.VE_DU_CLIENT_SERVER_BASE, map, baseOkHttpCallback);
    }

    /**
     * 老师背后柜接口
     */
    @Override
    public void getSystem(String systemItemId, BaseOkHttpCallback<GetSystemBean> getSystemBeanBaseOkHttpCallback) {
        HashMap<String, Object> map = new HashMap<>();
        // Sends systemItemId as a string. The reply holds the child system items of that entry.
        map.put("method", "zhijiao.systemItem.getChildSystemItem");
        map.put("systemItemId", systemItemId);
        mOkHttpRequest.post(Config.VE_DU_CLIENT_SERVER_BASE, map, getSystemBeanBaseOkHttpCallback);
    }

    @Override
    public void getShelfInfoById(int classLocationId,
                                 BaseOkHttpCallback<ShelfAndDeviceBean> shelfAndDeviceBeanBaseOkHttpCallback) {
        HashMap<String, Object> map = new HashMap<>();
        // classLocationId is an int. The reply uses ShelfAndDeviceBean, the same type
        // getDeviceByLessonId uses.
        map.put("method", "zhijiao.get.shelfinfo.byid");
        map.put("classLocationId", classLocationId);
        mOkHttpRequest.post(Config.VE_DU_CLIENT_SERVER_BASE, map, shelfAndDeviceBeanBaseOkHttpCallback);
    }

    /**
     * 学员背后柜设置设备信息
     */
    @Override
    public void studentSetDevice(long lessonId, String plateNumber, long shelfId, long studentId, long deviceId,
                                 String heartbeat, int status,
                                 BaseOkHttpCallback<BaseHttpRespond> baseOkHttpCallback) {
        HashMap<String, Object> map = new HashMap<>();
        // The long ids are boxed to Long and status to Integer. Everything except heartbeat is
        // sent on every call.
        map.put("method", "zhijiao.update.devicestudentshelf.state");
        map.put("lessonId", lessonId);
        map.put("plateNumber", plateNumber);
        map.put("shelfId", shelfId);
        map.put("studentId", studentId);
        map.put("deviceId", deviceId);
        map.put("status", status);
        // heartbeat is optional. A null or empty value leaves the key out, and any other string is
        // sent unchanged.
        if (!TextUtils.isEmpty(heartbeat)) {
            map.put("heartbeat", heartbeat);
        }
        mOkHttpRequest.post(Config.VE_DU_CLIENT_SERVER_BASE, map, baseOkHttpCallback);
    }

    /**
     * 修改设备和货架 老师给学员配置设备(老师配置设备的时候给每个设备选择对应绑定的学员)
     */
    @Override
    public void teacherSelectStudentDevice(int shelfId, int deviceId, int lessonId, String plateNumber,
                                           String shelfCode, String seriesName, String systemName, int studentId,
                                           BaseOkHttpCallback<BaseHttpRespond> baseOkHttpCallback) {
        HashMap<String, Object> map = new HashMap<>();
        // Uses the same remote method name as changeStudentDevice, with a wider set of keys that
        // also carries lesson, plate, shelf code, series and system names.
        map.put("method", "zhijiao.update.devicestudentshelf.info");
        map.put("shelfId", shelfId);
        map.put("deviceId", deviceId);
        map.put("lessonId", lessonId);
        map.put("plateNumber", plateNumber);
        map.put("shelfCode", shelfCode);
        map.put("seriesName", seriesName);
        map.put("systemName", systemName);
        // Only the exact value -1 is dropped. A studentId of 0 or any other number, including
        // other negatives such as -2, is still sent.
        if (studentId != -1) {   //学员id当-1时不上传
            map.put("studentId", studentId);
        }
        mOkHttpRequest.post(Config.VE_DU_CLIENT_SERVER_BASE, map, baseOkHttpCallback);
    }

    /**
     * 学员获拿器具的指令
     */
    @Override
    public void getListLampItem(BaseOkHttpCallback<GetListLampItem> getListLampItemBaseOkHttpCallback) {
        HashMap<String, Object> map = new HashMap<>();
        // Takes no parameters. The reply is typed as GetListLampItem.
        map.put("method", "zhijiao.systemItem.getListLampItem");
        mOkHttpRequest.post(Config.VE_DU_CLIENT_SERVER_BASE, map, getListLampItemBaseOkHttpCallback);
    }

    @Override
    public void apkCheckUpdate(BaseOkHttpCallback<AppSoftwareEntity> appSoftwareEntityBaseOkHttpCallback) {
        HashMap<String, Object> map = new HashMap<>();
        // Sends only the method name. The reply is typed as AppSoftwareEntity, and any decision
        // about updating rests with the callback.
        map.put("method", "zhijiao.get.client.download");
        mOkHttpRequest.post(Config.VE_DU_CLIENT_SERVER_BASE, map, appSoftwareEntityBaseOkHttpCallback);
    }
}
