/*
 * Exposes the SDK's education HTTP requests as static methods that forward, unchanged, to one
 * IVeDuHttpService held in a static field. Only init fills that field: it takes the service from
 * VeDuHttpService.getInstance() and hands it the Android Context. init must therefore run before
 * any other method here, or the call dereferences null and throws NullPointerException. Every
 * other method is void and passes its arguments plus a typed BaseOkHttpCallback to the service
 * method of the same name, so results reach the caller only through that callback.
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

/**
 * All members are static, so callers never create an instance; the only state is the service
 * reference that every request method shares.
 */
public class VeDuHttpUtils {
    /**
     * Written only by init and read by every other method; it stays null until init has run.
     */
    private static IVeDuHttpService mVeDuHttpService;

    /**
     * Calling init again replaces the field with whatever getInstance returns at that moment and
     * runs that service's init with the new Context, so later requests go through the latest
     * setup.
     */
    public static void init(Context context) {
        mVeDuHttpService = VeDuHttpService.getInstance();
        // The Context goes only to the service; this class keeps no reference to it.
        mVeDuHttpService.init(context);
    }

    // Group management 编组管理
    public static void getCurrentGroupInformation(BaseOkHttpCallback<StudentGroupInformation> callback) {
        // No identifier is passed, so which group comes back is decided inside the service, not
        // here.
        mVeDuHttpService.getCurrentGroupInformation(callback);
    }

    public static void getClassGroupInformation(BaseOkHttpCallback<ClassGroupInformation> callback) {
        mVeDuHttpService.getClassGroupInformation(callback);
    }

    /**
     * groupId and userId are both Strings, so the compiler cannot catch them being swapped; the
     * group goes first, matching the service call.
     */
    public static void addStudentToGroup(String groupId, String userId, BaseOkHttpCallback<AddStudentGroup> callback) {
        mVeDuHttpService.addStudentToGroup(groupId, userId, callback);
    }

    /**
     * Only the new leader's user id is sent, and the callback gets a StudentGroupInformation, the
     * same type getCurrentGroupInformation delivers, so one handler can serve both.
     */
    public static void changeGroupLeader(String userId, BaseOkHttpCallback<StudentGroupInformation> callback) {
        mVeDuHttpService.changeGroupLeader(userId, callback);
    }

    /**
     * No group id is sent, so the service picks the target group, and the callback gets only a
     * BaseHttpRespond rather than updated group data.
     */
    public static void disbandGroup(BaseOkHttpCallback<BaseHttpRespond> callback) {
        mVeDuHttpService.disbandGroup(callback);
    }

    public static void editStudentGroup(String groupId, String userGroupName,
                                        BaseOkHttpCallback<BaseHttpRespond> callback) {
        mVeDuHttpService.editStudentGroup(groupId, userGroupName, callback);
    }

    // Class hour management 课时管理
    public static void getClassHoursList(BaseOkHttpCallback<LessonListBean> callback) {
        mVeDuHttpService.getClassHoursList(callback);
    }

    public static void getSingleClassHours(String lessonId,
                                           BaseOkHttpCallback<SingleLessonBean> callback) {
        mVeDuHttpService.getSingleClassHours(lessonId, callback);
    }

    public static void addNewClassHours(String lessonName, String gradeId, String teacherId,
                                        String classRoomId, String lessonStartTime, String lessonEndTime,
                                        BaseOkHttpCallback<BaseHttpRespond> callback) {
        // All six values are positional Strings, so swapped start and end times or ids still
        // compile; keep the order lessonName, gradeId, teacherId, classRoomId, start, end.
        mVeDuHttpService.addNewClassHours(lessonName, gradeId, teacherId, classRoomId,
                lessonStartTime, lessonEndTime, callback);
    }

    /**
     * Takes the same arguments as addNewClassHours, with lessonId first to name the lesson being
     * changed.
     */
    public static void updateClassHours(String lessonId, String lessonName, String gradeId,
                                        String teacherId, String classRoomId, String lessonStartTime, String lessonEndTime,
                                        BaseOkHttpCallback<BaseHttpRespond> callback) {
        mVeDuHttpService.updateClassHours(lessonId, lessonName, gradeId, teacherId,
                classRoomId, lessonStartTime, lessonEndTime, callback);
    }

    /**
     * The three dropdown requests share the DropDownLessonBean result type, so what the callback
     * receives depends only on which of them was called.
     */
    public static void dropDownGetClassHours(BaseOkHttpCallback<DropDownLessonBean> callback) {
        mVeDuHttpService.dropDownGetClassHours(callback);
    }

    public static void dropDownGetClassLocation(BaseOkHttpCallback<DropDownLessonBean> callback) {
        mVeDuHttpService.dropDownGetClassLocation(callback);
    }

    public static void dropDownGetClass(BaseOkHttpCallback<DropDownLessonBean> callback) {
        mVeDuHttpService.dropDownGetClass(callback);
    }

    /**
     * lessonId is a String here, but addStudentDevice and getDeviceByLessonId take it as int and
     * studentSetDevice as long, so callers convert it for each call.
     */
    public static void getClassRelatedCourseWare(String lessonId,
                                                 BaseOkHttpCallback<ClassRelatedCourseWareBean> callback) {
        mVeDuHttpService.getClassRelatedCourseWare(lessonId, callback);
    }

    // Class practice management 课堂练习
    public static void getClassExercisesList(BaseOkHttpCallback<ExercisesListBean> callback) {
        mVeDuHttpService.getClassExercisesList(callback);
    }

    public static void assignExercises(String className, String exercisesId,
                                       BaseOkHttpCallback<BaseHttpRespond> callback) {
        // The exercise is assigned by class name, not by a class id; getExercisesByTeacher is
        // keyed on className in the same way.
        mVeDuHttpService.assignExercises(className, exercisesId, callback);
    }

    public static void getExercisesListByStudent(String userId,
                                                 BaseOkHttpCallback<ExercisesListBean> callback) {
        // The result type is ExercisesListBean, the same as getClassExercisesList, so one list
        // handler can serve both the general list and the per-student list.
        mVeDuHttpService.getExercisesListByStudent(userId, callback);
    }

    // class practice 课堂练习
    public static void getHistoryExercisesByStudent(BaseOkHttpCallback<GetExercisesByStudentBean> callback) {
        // Unlike getHistoryExercisesByTeacher, this takes no user id, so which student's history
        // is returned is left to the service.
        mVeDuHttpService.getHistoryExercisesByStudent(callback);
    }

    public static void getClassListByTeacher(BaseOkHttpCallback<GetClassListByTeacherBean> callback) {
        mVeDuHttpService.getClassListByTeacher(callback);
    }

    public static void getExercisesByTeacher(String className,BaseOkHttpCallback<GetExercisesByTeacherBean> callback) {
        mVeDuHttpService.getExercisesByTeacher(className,callback);
    }

    public static void getHistoryExercisesByTeacher(String userId,BaseOkHttpCallback<GetExercisesByTeacherBean> callback) {
        mVeDuHttpService.getHistoryExercisesByTeacher(userId,callback);
    }

    public static void getExercisesSubmissionByTeacher(String exercisesId,String userId,BaseOkHttpCallback<GetExercisesSubmissionByTeacherBean> callback) {
        // Both ids are Strings with the exercise first and the user second; swapping them still
        // compiles.
        mVeDuHttpService.getExercisesSubmissionByTeacher(exercisesId,userId,callback);
    }

    /* Material management 课程资料管理*/
    public static void getCourseWareByIdPresenter(String value, BaseOkHttpCallback<CoursewareBean> callback) {
        mVeDuHttpService.getCourseWareByIdPresenter(value,callback);
    }

    public static void getMaterialListByTypeOrKey(int type, String key, BaseOkHttpCallback<SourceMaterialListBean> callback) {
        // type and key are forwarded as given; no default, range check or null handling happens
        // here.
        mVeDuHttpService.getMaterialListByTypeOrKey(type, key,callback);
    }

    public static void getMaterialById(String materialsId, BaseOkHttpCallback<MaterialListBean> callback) {
        mVeDuHttpService.getMaterialById(materialsId, callback);
    }

    public static void getMaterialDetailsById(String materialsBaseId, BaseOkHttpCallback<SourceMaterialBean> callback) {
        mVeDuHttpService.getMaterialDetailsById(materialsBaseId, callback);
    }

    public static void getInfoById(String id,String type,String useType,BaseOkHttpCallback<IdNameListBean> callback) {
        mVeDuHttpService.getInfoById(id,type,useType,callback);
    }

    public static void getExercisesDetailsById(String exercisesId,BaseOkHttpCallback<ExercisesDetailsBean> callback) {
        // exercisesId is a String here, while exercisesSubmit takes it as an int, so the same id
        // needs converting between the two calls.
        mVeDuHttpService.getExercisesDetailsById(exercisesId,callback);
    }

    public static void getExercisesDetailsByTeacherId(String teacherId, BaseOkHttpCallback<ExercisesDetailsListBean> callback) {
        mVeDuHttpService.getExercisesDetailsByTeacherId(teacherId, callback);
    }

    public static void getExercisesSubmitDetailsById(int recordId,BaseOkHttpCallback<ClassExercisesSubmit> callback) {
        // Delivers the same ClassExercisesSubmit type that exercisesSubmit returns, so one handler
        // can process both a fresh submission and a looked-up record.
        mVeDuHttpService.getExercisesSubmitDetailsById(recordId, callback);
    }

    public static void exercisesSubmit(int exercisesId, int studentId, String studentAnswer,
                                       BaseOkHttpCallback<ClassExercisesSubmit> callback) {
        mVeDuHttpService.exercisesSubmit(exercisesId, studentId, studentAnswer, callback);
    }

    //车系车型
    public static void getBrandList(BaseOkHttpCallback<BrandListBean> callback) {
        mVeDuHttpService.getBrandList(callback);
    }

    //根据品牌查车系
    public static void getSeriesList(int brandId, BaseOkHttpCallback<SeriesListBean> callback) {
        // brandId is an int here and in getModelList, but getDetectItem, getTools and
        // getMaterialParts take brandId and seriesId as Strings, so the same values need
        // converting, for example 12 becomes "12".
        mVeDuHttpService.getSeriesList(brandId, callback);
    }

    //根据品牌、车系查车型
    public static void getModelList(int brandId, int seriesId, BaseOkHttpCallback<ModelListBean> callback) {
        // Both brandId and seriesId are needed; the order is brand first, then series, and both
        // are plain ints, so a swap still compiles.
        mVeDuHttpService.getModelList(brandId, seriesId, callback);
    }

    //根据货架Id获取货架信息
    public static void getShelfInfoById(int shelfId, BaseOkHttpCallback<ShelfAndDeviceBean> callback) {
        mVeDuHttpService.getShelfInfoById(shelfId, callback);
    }

    //老师对学生进行设备分配
    public static void addStudentDevice(int lessonId, String studentId, int deviceId, BaseOkHttpCallback<AddDeviceBean> callback) {
        // studentId is a String while lessonId and deviceId are ints; the three are forwarded in
        // this order.
        mVeDuHttpService.addStudentDevice(lessonId, studentId, deviceId, callback);
    }

    //根据课时Id获取设备信息
    public static void getDeviceByLessonId(int lessonId, String studentId, BaseOkHttpCallback<ShelfAndDeviceBean> callback) {
        // Reports back the same ShelfAndDeviceBean type as getShelfInfoById, so both lookups can
        // share a handler.
        mVeDuHttpService.getDeviceByLessonId(lessonId, studentId, callback);
    }

    //老师更换已选设备
    public static void changeStudentDevice(int lessonId, int studentDeviceId, int deviceId, BaseOkHttpCallback<ChangeDeviceBean> callback) {
        // studentDeviceId and deviceId are both ints; the first names the existing assignment and
        // the second the replacement, and a swap still compiles.
        mVeDuHttpService.changeStudentDevice(lessonId, studentDeviceId, deviceId, callback);
    }

    //删除学生设备
    public static void deleteStudentDevice(int studentDeviceId, String remark, int delFlag, BaseOkHttpCallback<DeleteDeviceBean> callback) {
        // remark and delFlag are passed as given; any meaning of delFlag values is handled by the
        // service.
        mVeDuHttpService.deleteStudentDevice(studentDeviceId, remark, delFlag, callback);
    }

    //学生选择或更换设备
    public static void studentSetDevice(long orderMainId, String grade, long shelfId, long deviceId, long lessonId, String studentId, int qty, BaseOkHttpCallback<BaseHttpRespond> callback) {
        // Seven positional values of mixed types go through: long ids, Strings for grade and
        // studentId, and an int qty; the types catch only part of a wrong order, because shelfId,
        // deviceId and lessonId are all long.
        mVeDuHttpService.studentSetDevice(orderMainId, grade, shelfId, deviceId, lessonId, studentId, qty, callback);
    }

    //老师选择车型
    public static void teacherSelectStudentDevice(int id,int brandId,int seriesId,String brandName,String seriesName,String grade,String studentId,int qty,BaseOkHttpCallback<BaseHttpRespond> callback) {
        // Both the ids and the display names of brand and series are sent; nothing here checks
        // that brandName matches brandId.
        mVeDuHttpService.teacherSelectStudentDevice(id,brandId,seriesId,brandName,seriesName,grade,studentId,qty,callback);
    }

    //测量项
    public static void getDetectItem(String id,String brandId,String seriesId,String systemId,BaseOkHttpCallback<DetectItemsBean> callback) {
        // All four parameters are Strings; getTools and getMaterialParts take the same four in the
        // same order, with the first named orderMainId there.
        mVeDuHttpService.getDetectItem(id,brandId,seriesId,systemId,callback);
    }

    //工具
    public static void getTools(String orderMainId,String brandId,String seriesId,String systemId,BaseOkHttpCallback<ToolsBean> callback) {
        // orderMainId is a String here but a long in studentSetDevice, so callers convert between
        // the two forms.
        mVeDuHttpService.getTools(orderMainId,brandId,seriesId,systemId,callback);
    }

    //物料
    public static void getMaterialParts(String orderMainId,String brandId,String seriesId,String systemId,BaseOkHttpCallback<MaterialPartsBean> callback) {
        mVeDuHttpService.getMaterialParts(orderMainId,brandId,seriesId,systemId,callback);
    }

    //保养项
    public static void getMaintainItem(String id,String remark,BaseOkHttpCallback<MaintainItemBean> callback) {
        // Unlike the other test-selection lookups, this takes only an id and a remark, with no
        // brand, series or system.
        mVeDuHttpService.getMaintainItem(id,remark,callback);
    }

    //常用系统/其他系统
    public static void getSystem(String id,BaseOkHttpCallback<GetSystemBean> callback) {
        // A single String id is the only filter sent for the system list.
        mVeDuHttpService.getSystem(id,callback);
    }

    //获得指示灯列表
    public static void getListLampItem(BaseOkHttpCallback<GetListLampItem> callback) {
        // Takes no arguments; the callback is the only input forwarded.
        mVeDuHttpService.getListLampItem(callback);
    }

    //查询APP版本信息
    public static void apkCheckUpdate(BaseOkHttpCallback<AppSoftwareEntity> callback){
        // No installed-version value is passed from here; the method only forwards the callback,
        // so any comparison with the running app is done outside this class.
        mVeDuHttpService.apkCheckUpdate(callback);
    }
}
