/*
 * Declares the remote calls an HTTP client offers for lessons, courseware, materials, student
 * groups, exercises, test selection and device assignment, plus a string constant for each remote
 * method name. Every request method returns void and takes a BaseOkHttpCallback as its last
 * argument, typed to the bean that call's response is parsed into, so results arrive through that
 * callback and never as a return value. Constants and methods share name stems, such as
 * METHOD_GET_BRAND_LIST and getBrandList. The constants are implicitly public static final, so
 * callers can read them without an instance.
 */
package com.jallalor.mds.sdk.vedu.http;

import android.content.Context;

import com.jallalor.mds.sdk.okhttp.request.BaseHttpRespond;
import com.jallalor.mds.sdk.okhttp.request.BaseOkHttpCallback;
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

public interface IVeDuHttpService {
    /**
     * Every constant holds a dotted remote method name; nothing in this interface ties a constant
     * to a method except the shared name stem.
     */
    String METHOD_APK_CHECK_UPDATE = "zhijiao.get.client.download";
    String METHOD_DROP_DOWN_GET_CLASS = "zhijiao.class.select";
    String METHOD_DROP_DOWN_GET_CLASS_HOURS = "zhijiao.course.selectCourse";
    String METHOD_DROP_DOWN_GET_CLASS_LOCATION = "zhijiao.classLocation.selectClassLocation";
    String METHOD_GET_SINGLE_CLASS_HOURS = "zhijiao.lesson.get";
    String METHOD_UPDATE_CLASS_HOURS = "zhijiao.lesson.update";
    String METHOD_ADD_NEW_CLASS_HOURS = "zhijiao.lesson.insert";
    String METHOD_GET_CLASS_HOURS_LIST = "zhijiao.lesson.getAll";
    String METHOD_GET_BRAND_LIST = "zhijiao.get.brand.list";
    String METHOD_GET_SERIES_LIST = "zhijiao.get.series.list";
    String METHOD_GET_MODEL_LIST = "zhijiao.get.model.list";
    String METHOD_GET_CLASS_RELATED_COURSE_WARE = "zhijiao.courseware.getByCourse";
    String METHOD_GET_INFO_BY_ID = "zhijiao.get.info.by.id";
    String METHOD_GET_COURSE_WARE_BY_ID = "zhijiao.courseware.getById";
    String METHOD_GET_MATERIAL_LIST_BY_TYPE_OR_KEY = "zhijiao.source.material.list";
    String METHOD_GET_MATERIAL_BY_ID = "zhijiao.source.material.get.idandtype";
    String METHOD_GET_MATERIAL_DETAILS_BY_ID = "zhijiao.get.source.by.id";
    String METHOD_GET_SHELF_INFO_BY_ID = "zhijiao.get.shelfinfo.byid";
    /**
     * Differs from METHOD_GET_EXERCISES_DETAILS_BY_ID further down, which goes with a lookup by
     * exercise id rather than by teacher id.
     */
    String METHOD_GET_EXERCISES_DETAILS_BY_TEACHER_ID = "zhijiao.exercises.list.by.teacherId";
    String METHOD_GET_CLASS_GROUP_INFORMATION = "zhijiao.group.getClassMember";
    String METHOD_GET_CURRENT_GROUP_INFORMATION = "zhijiao.group.getCurrentGroup";
    String METHOD_ADD_STUDENT_TO_GROUP = "zhijiao.group.insert";
    String METHOD_EDIT_STUDENT_GROUP = "zhijiao.group.updateMembers";
    String METHOD_DISBAND_GROUP = "zhijiao.group.disband";
    String METHOD_CHANGE_GROUP_LEADER = "zhijiao.group.changeLeader";
    String METHOD_GET_CLASS_LIST_BY_TEACHER = "zhijiao.teacherClass.simpleClassInfo";
    String METHOD_ASSIGN_EXERCISES = "zhijiao.lessonExercises.insert";
    String METHOD_GET_CLASS_EXERCISES_LIST = "zhijiao.exercises.getTeacherExercisesList";
    String METHOD_GET_EXERCISES_DETAILS_BY_ID = "zhijiao.exercises.info";
    String METHOD_GET_EXERCISES_SUBMIT_DETAILS_BY_ID = "zhijiao.exercises.submit.info";
    String METHOD_GET_EXERCISES_LIST_BY_STUDENT = "zhijiao.lessonExercises.getByLesson";
    String METHOD_EXERCISES_SUBMIT = "zhijiao.exercises.submit.info.insert";
    String METHOD_GET_EXERCISES_BY_TEACHER = "zhijiao.lessonExercises.getCurrentLessonExercises";
    String METHOD_GET_HISTORY_EXERCISES_BY_TEACHER = "zhijiao.lessonExercises.getBeforeLessonExercises";
    String METHOD_GET_EXERCISES_SUBMISSION_BY_TEACHER = "zhijiao.student.getStudentListByLessonExercises";
    String METHOD_GET_HISTORY_EXERCISES_BY_STUDENT = "zhijiao.exercises.submit.getStudentExercisesSubmit";

    /**
     * These three are the paged catalogue lookups, whose methods take a page number as a String
     * rather than an int.
     */
    String METHOD_GET_MATERIAL_PARTS = "zhijiao.material.getPageMaterial";
    String METHOD_GET_TOOLS = "zhijiao.tool.getPageTool";
    String METHOD_GET_MAINTAIN_ITEM = "zhijiao.material.item.getPageMaterial";

    /**
     * The system, detect-item and lamp-item lookups; getSystem and getDetectItem both filter by a
     * model_id String.
     */
    String METHOD_GET_SYSTEM = "zhijiao.systemItem.getChildSystemItem";
    String METHOD_GET_DETECT_ITEM = "zhijiao.detectItem.getPageDetectItem";
    String METHOD_GET_LIST_LAMP_ITEM = "zhijiao.systemItem.getListLampItem";

    /**
     * Device constants for binding students to shelf devices within a lesson, used by the last six
     * methods.
     */
    String METHOD_GET_DEVICE_BY_LESSON_ID = "zhijiao.get.devicestudentshelf.byid";
    String METHOD_STUDENT_SET_DEVICE = "zhijiao.update.devicestudentshelf.state";
    String METHOD_ADD_STUDENT_DEVICE = "zhijiao.add.devicestudentshelf.info";
    String METHOD_DELETE_STUDENT_DEVICE = "zhijiao.delete.devicestudentshelf.info";
    String METHOD_CHANGE_STUDENT_DEVICE = "zhijiao.update.devicestudentshelf.info";
    /**
     * Holds the same string as METHOD_CHANGE_STUDENT_DEVICE, so the teacher-select and change
     * calls share one remote method name.
     */
    String METHOD_TEACHER_SELECT_STUDENT_DEVICE = "zhijiao.update.devicestudentshelf.info";

    /**
     * The only method that takes an Android Context and the only one without a callback; every
     * other method takes request values and a callback.
     */
    void init(Context context);

    /**
     * Takes no request values, so the response can depend only on the client or session state.
     */
    void apkCheckUpdate(BaseOkHttpCallback<AppSoftwareEntity> callback);

    void dropDownGetClass(BaseOkHttpCallback<DropDownLessonBean> callback);

    void dropDownGetClassHours(BaseOkHttpCallback<DropDownLessonBean> callback);

    void dropDownGetClassLocation(BaseOkHttpCallback<DropDownLessonBean> callback);

    void getSingleClassHours(String lessonId, BaseOkHttpCallback<SingleLessonBean> callback);

    /**
     * Takes the same values as addNewClassHours, with the lesson id added first; date and times
     * are Strings, and no format is fixed at this level.
     */
    void updateClassHours(String lessonId, String lessonName,String courseId, String lessonDate,
                                 String startTime, String endTime, String classLocationId,
                                 BaseOkHttpCallback<BaseHttpRespond> callback);

    /**
     * Has no lesson id, because it creates a lesson; the result is a plain BaseHttpRespond with no
     * lesson bean.
     */
    void addNewClassHours(String lessonName, String courseId, String lessonDate,
                                 String startTime, String endTime, String classLocationId,
                                 BaseOkHttpCallback<BaseHttpRespond> callback);

    void getClassHoursList(BaseOkHttpCallback<LessonListBean> callback);

    void getBrandList(BaseOkHttpCallback<BrandListBean> callback);

    /**
     * Series are looked up under one brand id, as a primitive int, so no null brand can be passed.
     */
    void getSeriesList(int brandId ,BaseOkHttpCallback<SeriesListBean> callback);

    /**
     * Needs both the brand id and the series id, giving a three-level brand, series and model
     * selection chain.
     */
    void getModelList(int brandId, int seriesId, BaseOkHttpCallback<ModelListBean> callback);

    void getClassRelatedCourseWare(String courseId , BaseOkHttpCallback<ClassRelatedCourseWareBean> callback);

    /**
     * All three keys are Strings, and type selects which kind of record id refers to.
     */
    void getInfoById(String id, String type, String userId, BaseOkHttpCallback<IdNameListBean> callback);

    /**
     * The name ends in Presenter, unlike its sibling methods; it takes the courseware id and
     * yields a CoursewareBean.
     */
    void getCourseWareByIdPresenter(String courseWareId, BaseOkHttpCallback<CoursewareBean> callback);

    /**
     * type is an int code and key a free-text filter; both go to one list call.
     */
    void getMaterialListByTypeOrKey(int type, String key,BaseOkHttpCallback<SourceMaterialListBean> callback);

    void getMaterialById(String materialId, BaseOkHttpCallback<MaterialListBean> callback);

    void getMaterialDetailsById(String materialId, BaseOkHttpCallback<SourceMaterialBean> callback);

    /**
     * Returns the same ShelfAndDeviceBean as getDeviceByLessonId, which looks up by lesson id and
     * code instead of shelf id.
     */
    void getShelfInfoById(int shelfId, BaseOkHttpCallback<ShelfAndDeviceBean> callback);

    void getExercisesDetailsByTeacherId(String teacherId, BaseOkHttpCallback<ExercisesDetailsListBean> callback);

    /**
     * Neither group query takes an id, so the class or group is not chosen by any argument here.
     */
    void getClassGroupInformation(BaseOkHttpCallback<ClassGroupInformation> callback);

    void getCurrentGroupInformation(BaseOkHttpCallback<StudentGroupInformation> callback);

    /**
     * studentIdList is one String, not a List, so callers must encode several ids into it; no
     * encoding is fixed by this interface.
     */
    void addStudentToGroup(String studentIdList, String keyword, BaseOkHttpCallback<AddStudentGroup> callback);

    /**
     * Takes the same arguments as addStudentToGroup but yields only a BaseHttpRespond rather than
     * an AddStudentGroup bean.
     */
    void editStudentGroup(String studentIdList, String keyword, BaseOkHttpCallback<BaseHttpRespond> callback);

    void disbandGroup(BaseOkHttpCallback<BaseHttpRespond> callback);

    /**
     * Yields the same StudentGroupInformation type as getCurrentGroupInformation, so the updated
     * group can be shown the same way.
     */
    void changeGroupLeader(String keyword, BaseOkHttpCallback<StudentGroupInformation> callback);

    void getClassListByTeacher(BaseOkHttpCallback<GetClassListByTeacherBean> callback);

    /**
     * Links an exercise to a lesson; both ids are Strings here.
     */
    void assignExercises(String exercisesId, String lessonId, BaseOkHttpCallback<BaseHttpRespond> callback);

    /**
     * Shares the ExercisesListBean response type with getExercisesListByStudent.
     */
    void getClassExercisesList(BaseOkHttpCallback<ExercisesListBean> callback);

    /**
     * Takes the exercise id as a String, while getExercisesSubmitDetailsById takes it as an int.
     */
    void getExercisesDetailsById(String exercisesId, BaseOkHttpCallback<ExercisesDetailsBean> callback);

    void getExercisesSubmitDetailsById(int exercisesId, BaseOkHttpCallback<ClassExercisesSubmit> callback);

    /**
     * The id's meaning is not named; the response type is the same as getClassExercisesList.
     */
    void getExercisesListByStudent(String id, BaseOkHttpCallback<ExercisesListBean> callback);

    /**
     * Returns the same ClassExercisesSubmit type as getExercisesSubmitDetailsById, with both ids
     * as ints and the answer as content.
     */
    void exercisesSubmit(int lessonId, int exercisesId, String content, BaseOkHttpCallback<ClassExercisesSubmit> callback);

    /**
     * Current and history queries take one String id and share GetExercisesByTeacherBean, so one
     * parser fits both.
     */
    void getExercisesByTeacher(String id, BaseOkHttpCallback<GetExercisesByTeacherBean> callback);

    void getHistoryExercisesByTeacher(String id,BaseOkHttpCallback<GetExercisesByTeacherBean> callback);

    /**
     * Needs both the lesson-exercise link id and the exercise id, each as a String.
     */
    void getExercisesSubmissionByTeacher(String lessonExercisesId, String exercisesId, BaseOkHttpCallback<GetExercisesSubmissionByTeacherBean> callback);

    /**
     * Takes no id, so the student is not chosen by any argument here.
     */
    void getHistoryExercisesByStudent(BaseOkHttpCallback<GetExercisesByStudentBean> callback);

    /**
     * Takes a page number but no page size, unlike getTools and getDetectItem, which take both.
     */
    void getMaterialParts(String materialId, String location, String condition, String pageNo,BaseOkHttpCallback<MaterialPartsBean> callback);

    /**
     * All filters and paging values are Strings; toolTypeId narrows by tool type and condition is
     * a text filter.
     */
    void getTools(String toolTypeId, String condition, String pageNo, String pageSize, BaseOkHttpCallback<ToolsBean> callback);

    /**
     * Only a condition and page number are passed; paging is the same String form as the other
     * catalogue calls.
     */
    void getMaintainItem(String condition, String pageNo, BaseOkHttpCallback<MaintainItemBean> callback);

    /**
     * model_id uses an underscore, unlike the camelCase parameters elsewhere, and getDetectItem
     * takes the same name.
     */
    void getSystem(String model_id, BaseOkHttpCallback<GetSystemBean> callback);

    /**
     * Paging comes first here, with pageNo then pageSize, while getTools puts them after its
     * filters.
     */
    void getDetectItem(String pageNo,String pageSize,String condition,String model_id,BaseOkHttpCallback<DetectItemsBean> callback);

    /**
     * Takes no filter, so any narrowing of lamp items is not set by an argument.
     */
    void getListLampItem(BaseOkHttpCallback<GetListLampItem> callback);

    /**
     * lessonid is an int, while studentSetDevice takes its lesson id as a long.
     */
    void getDeviceByLessonId(int lessonid, String code, BaseOkHttpCallback<ShelfAndDeviceBean> callback);

    /**
     * Ids are longs here but ints in the other device calls; master is also a long, and framesort
     * is an int.
     */
    void studentSetDevice(long lessonId, String ownId, long deviceId, long shelfId, long master,String code, int framesort,
                          BaseOkHttpCallback<BaseHttpRespond> callback);

    /**
     * Adding and deleting both name the shelf by a code String and the student by an int id.
     */
    void addStudentDevice(int lessonId,String shelfCode,int studentId,BaseOkHttpCallback<AddDeviceBean> callback);

    /**
     * Takes a record id where addStudentDevice takes a lesson id, and yields its own
     * DeleteDeviceBean.
     */
    void deleteStudentDevice(int id,String shelfCode,int studentId,BaseOkHttpCallback<DeleteDeviceBean> callback);

    /**
     * Takes a record id, a lesson id and a student id but no shelf code, unlike add and delete.
     */
    void changeStudentDevice(int id,int lessonId,int studentId,BaseOkHttpCallback<ChangeDeviceBean> callback);

    /**
     * Carries the lesson name and start date as Strings along with the ids, shelf code, code and
     * framesort.
     */
    void teacherSelectStudentDevice(int lessonId,int studentId,int deviceId,String shelfCode,String code,String startDate,String lessonName,int framesort,BaseOkHttpCallback<BaseHttpRespond> callback);
}
