/*
 * Loads and updates the user profile through a model tied to the view's lifecycle, and uploads a
 * head image in three chained steps. First it gets an upload signature, then it PUTs the image to
 * the signature's upload URL on an IO thread, and finally it sends the file URL to a picture scan
 * whose first result's new image URL goes to the view. Failed responses go to callbackRspFailure
 * and thrown errors go to requestError. Two helpers convert gender labels to codes and back.
 */
package com.jallalor.mds.sdk.scanPhone.presenter

import com.alibaba.fastjson.JSON
import com.jallalor.mds.sdk.base.BasePresenter
import com.jallalor.mds.sdk.scanPhone.bean.ObsSignature
import com.jallalor.mds.sdk.scanPhone.bean.RspObsSignature
import com.jallalor.mds.sdk.scanPhone.model.SpEditUserInfoModel
import com.jallalor.mds.sdk.scanPhone.view.ISpEditUserInfoView
import com.jallalor.mds.sdk.utils.FileUtil
import com.luck.picture.lib.entity.LocalMedia

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.util.concurrent.TimeUnit

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

class SpEditUserInfoPresenter(val view: ISpEditUserInfoView) : BasePresenter() {
    private val model: SpEditUserInfoModel = SpEditUserInfoModel(view.viewLifecycleOwner)
    fun getUserData() {
        // A response is used only when it is non-null, successful and carries data, which is why
        // the unwrap below cannot fail.
        model.userData({ dto ->
            if (dto == null || !dto.isSuccess() || dto.data == null) {
                callbackRspFailure(dto, view)
            } else {
                view.showUserData(dto.data!!)
            }
        }) { throwable -> requestError(throwable, view) }
    }

    fun updateUserInfo(
        identityCard: String?,
        nickName: String?,
        realName: String?,
        headImage: String?,
        gender: Int
    ) {
        // Same acceptance rule as getUserData; the view gets the data the server returns, not the
        // fields passed in.
        model.userInfoUpdate(identityCard, nickName, realName, headImage, gender, { dto ->
            if (dto == null || !dto.isSuccess() || dto.data == null) {
                callbackRspFailure(dto, view)
            } else {
                view.userInfoUpdateSuccess(dto.data!!)
            }
        }) { throwable -> requestError(throwable, view) }
    }

    fun uploadHeadImage(localMedia: LocalMedia) {
        // The signature callback is bridged into an Observable, and a usable signature is handed
        // to the overload below.
        Observable.create(ObservableOnSubscribe { emitter: ObservableEmitter<RspObsSignature> ->
            if (!emitter.isDisposed) {
                // The object name is a millisecond timestamp string followed by the file name, so
                // photo.jpg requested at 12345 becomes 12345photo.jpg.
                model.obsSignature(
                    1,
                    System.currentTimeMillis().toString() + localMedia.getFileName(),
                    { rsp ->
                        if (rsp != null) {
                            emitter.onNext(rsp)
                        } else {
                            emitter.onError(Throwable("data is null"))
                        }
                    },
                    { throwable -> emitter.onError(throwable) })
            }
        }).subscribe(
            { rspObsSignature ->
                if (rspObsSignature == null || !rspObsSignature.isSuccess() || rspObsSignature.data == null) {
                    callbackRspFailure(rspObsSignature, view)
                } else {
                    uploadHeadImage(rspObsSignature.data!!, localMedia)
                }
            }) { throwable -> requestError(throwable, view) }
    }

    fun uploadHeadImage(obsSignature: ObsSignature, localMedia: LocalMedia) {
        // execute() blocks, so the upload runs on an IO thread and results are delivered on the
        // main thread, where the view is used.
        Observable.create(ObservableOnSubscribe { emitter: ObservableEmitter<ObsSignature> ->
            if (!emitter.isDisposed) {
                try {
                    if (obsSignature.uploadUrl.isNullOrEmpty()) {
                        emitter.onError(Throwable("upload url is null"))
                        return@ObservableOnSubscribe
                    }
                    // A new client is built for each upload with redirects and retries off, a
                    // 30-second connect limit and five minutes each for writing and reading.
                    val client = OkHttpClient.Builder()
                        .addInterceptor(com.jallalor.common.configurations.ServerAddress.interceptor())
                        .followRedirects(false)
                        .retryOnConnectionFailure(false)
                        .connectTimeout(30, TimeUnit.SECONDS)
                        .writeTimeout(5, TimeUnit.MINUTES)
                        .readTimeout(5, TimeUnit.MINUTES)
                        .cache(null)
                        .build()
                    val request = Request.Builder()
                        .url(obsSignature.uploadUrl!!)
                        .put(
                            FileUtil.getFileBytes(File(localMedia.getRealPath()))
                                .toRequestBody(("image/" + File(localMedia.getRealPath()).extension).toMediaType())
                        )
                        .build()
                    // Only status 200 with a body counts as success, so a status such as 201 ends
                    // in an upload error; use closes the response either way.
                    client.newCall(request).execute().use { rsp ->
                        if (rsp.code == 200 && rsp.body != null) {
                            emitter.onNext(obsSignature)
                        } else {
                            emitter.onError(Throwable("upload error"))
                        }
                    }
                } catch (e: Exception) {
                    emitter.onError(e)
                }
            }
        })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { signature ->
                    if (signature.fileUrl.isNullOrEmpty()) {
                        requestError(Throwable("upload url is null"), view)
                    } else {
                        // The scan receives a JSON array string that holds only this one URL.
                        model.pictureAntispamScan(1,
                            JSON.toJSONString(mutableListOf<String?>(signature.fileUrl)),
                            { rspSpPictureAntispamScan ->
                                if (rspSpPictureAntispamScan != null && rspSpPictureAntispamScan.data != null && rspSpPictureAntispamScan.data!!.size > 0) {
                                    view.headImageUploadSuccess(rspSpPictureAntispamScan.data!!
                                        .get(0).newImageUrl
                                    )
                                } else {
                                    callbackRspFailure(rspSpPictureAntispamScan, view)
                                }
                            }) { throwable -> requestError(throwable, view) }
                    }
                }
            ) { throwable -> requestError(throwable, view) }
    }

    /**
     * Maps 男 (male) to 1 and 女 (female) to 2; 未知 (unknown) and any other string give 0.
     */
    fun getGender(gender: String): Int {
        when (gender) {
            "男" -> {
                return 1
            }

            "女" -> {
                return 2
            }

            "未知" -> {
                return 0
            }

            else -> return 0
        }
    }

    /**
     * This is the inverse of getGender, so an unrecognised label round-trips to 未知.
     */
    fun parseGender(gender: Int): String {
        return when (gender) {
            1 -> {
                "男"
            }

            2 -> {
                "女"
            }

            else -> "未知"
        }
    }
}
