/*
 * Uploads a local file to an Alibaba Cloud OSS bucket and reports the result through two optional
 * callbacks: the public URL on success, or an error code and message on failure. The constructor,
 * usually reached through Builder.build, stores the credentials, endpoint, bucket and callbacks,
 * rejects empty strings, and then builds the OSS client that every uploadFile call reuses for its
 * asynchronous put. uploadFile builds a unique object key from the caller's prefix, the current
 * time, six random letters or digits and the file's extension. The same key is appended to the
 * caller's download host to form the URL handed to the success callback.
 */
package com.jallalor.mds.sdk.technicianinformation;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.util.Random;

/**
 * 阿里OSS客户端文件上传
 */
public class AliOSSFileUploadClient {

    /**
     * The fields are assigned before the check because initOSSClient reads them. An empty or null
     * key id, secret, endpoint or bucket throws IllegalArgumentException, but this check lets a
     * null context or null callbacks through.
     */
    public AliOSSFileUploadClient(
            Context context,
            String keyId,
            String keySecret,
            String endPoint,
            String bucket,
            OSSFileUploadSuccess ossFileUploadSuccess,
            OSSFileUpLoadError ossFileUpLoadError){
        this.mContext = context;
        KEYID = keyId;
        KEYSECRET = keySecret;
        ENDPOINT = endPoint;
        BUCKET = bucket;
        mOSSFileUploadSuccess = ossFileUploadSuccess;
        mOSSFileUpLoadError = ossFileUpLoadError;

        if (TextUtils.isEmpty(keyId) || TextUtils.isEmpty(keySecret) || TextUtils.isEmpty(endPoint) || TextUtils.isEmpty(bucket) ) {
            throw new IllegalArgumentException("KEYID、KEYSECRET、ENDPOINT、BUCKET不能为空");
        }
        // Must run last, because it reads the credential fields and the context set above.
        initOSSClient();
    }

    private OSS oss;

    private final String KEYID;
    private final String KEYSECRET;
    private final String ENDPOINT;
    private final String BUCKET;

    /**
     * Either callback may be null; every use checks for null first, so a missing callback silently
     * drops that outcome.
     */
    private OSSFileUploadSuccess mOSSFileUploadSuccess;

    private OSSFileUpLoadError mOSSFileUpLoadError;

    private Context mContext;


    private void initOSSClient() {
        // 明文设置AccessKey
        OSSPlainTextAKSKCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(KEYID, KEYSECRET);

        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数2次

        OSSLog.enableLog(); // 开启OSS日志

        oss = new OSSClient(mContext, ENDPOINT, credentialProvider, conf);
    }

    public void uploadFile(String pathName, final String localPath, final String downloadUrl) {
        // An empty or null local path fails fast with code "-9999", and no request is sent.
        if(TextUtils.isEmpty(localPath)) {
            if(mOSSFileUpLoadError != null) {
                mOSSFileUpLoadError.onError("-9999", "未知错误");
            }
            return;
        }
        // Takes everything after the last dot, so "/sdcard/a/photo.jpg" gives "jpg". A path with
        // no dot makes lastIndexOf return -1, and the whole path becomes the extension.
        String fileext = localPath.substring(localPath.lastIndexOf(".") + 1);
        // With pathName "img/" this yields "img/<millis>Ab3x9Q.jpg"; the millisecond time plus six
        // random characters keeps keys from repeating across uploads.
        String uploadFilePath = pathName + System.currentTimeMillis() + getCharAndNumr(6) + "." + fileext;
        // The leading slash is used only for the URL; the put request takes the key without it.
        final String finalObjectKey = "/" + uploadFilePath;

        PutObjectRequest put = new PutObjectRequest(BUCKET, uploadFilePath, localPath);
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                String imagePath = "http://" + downloadUrl + finalObjectKey;
                if(mOSSFileUploadSuccess != null) {
                    mOSSFileUploadSuccess.onSuccess(imagePath);
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // The two checks are independent, so if both exceptions are non-null the error
                // callback fires twice: first with "-9999", then with the service error code.
                if (clientException != null) {
                    // 本地异常如网络异常等
                    clientException.printStackTrace();
                    if(mOSSFileUpLoadError != null) {
                        mOSSFileUpLoadError.onError("-9999", "未知错误");
                    }


                }
                if (serviceException != null) {
                    // 服务异常
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                    if(mOSSFileUpLoadError != null) {
                        mOSSFileUpLoadError.onError(serviceException.getErrorCode(), serviceException.getRawMessage());
                    }
                }
            }
        });
    }

    public static Builder builder(){
        return new Builder();
    }

    public static class Builder{
        private Context mContext;
        private String keyId;
        private String keySecret;
        private String bucket;
        private String endPoint;
        private OSSFileUploadSuccess mOSSFileUploadSuccess;
        private OSSFileUpLoadError mOSSFileUpLoadError;

        public Builder withContext(Context context) {
            this.mContext = context;
            return this;
        }

        public Builder withKeyId(String keyId) {
            this.keyId = keyId;
            return this;
        }

        public Builder withKeySecret(String keySecret) {
            this.keySecret = keySecret;
            return this;
        }

        public Builder withBucket(String bucket) {
            this.bucket = bucket;
            return this;
        }

        public Builder withEndPoint(String endPoint) {
            this.endPoint = endPoint;
            return this;
        }

        public Builder success(OSSFileUploadSuccess ossFileUploadSuccess) {
            mOSSFileUploadSuccess = ossFileUploadSuccess;
            return this;
        }

        public Builder error(OSSFileUpLoadError ossFileUpLoadError) {
            mOSSFileUpLoadError = ossFileUpLoadError;
            return this;
        }

        /**
         * Every value is passed to the constructor as it stands, so any of the four strings left
         * unset arrives as null and makes build() throw IllegalArgumentException.
         */
        public AliOSSFileUploadClient build(){
            return new AliOSSFileUploadClient(mContext, keyId, keySecret, endPoint, bucket, mOSSFileUploadSuccess, mOSSFileUpLoadError);
        }

    }

    /**
     * Receives the full http URL of the uploaded object.
     */
    public interface OSSFileUploadSuccess{
        void onSuccess(String ossPath);
    }

    /**
     * Receives either "-9999", for an empty path or a local failure, or the OSS service error code
     * with its raw message.
     */
    public interface OSSFileUpLoadError{
        void onError(String errorCode, String errorMessage);
    }

    //生成指定长度的随机字母数字串，字母大小写混合
    private static String getCharAndNumr(int length)
    {
        // Each position is a letter or a digit with equal odds. A letter adds 0 to 25 to either 65
        // ('A') or 97 ('a'), so length 6 gives six characters such as "Ab3x9Q", and length 0 gives
        // an empty string.
        String val = "";
        Random random = new Random();
        //参数length，表示生成几位随机数
        for(int i = 0; i < length; i++)
        {
            String charOrNum = random.nextInt(2) % 2 == 0 ? "char" : "num";
            //输出字母还是数字
            if( "char".equalsIgnoreCase(charOrNum) )
            {
                //输出是大写字母还是小写字母
                int temp = random.nextInt(2) % 2 == 0 ? 65 : 97;
                val += (char)(random.nextInt(26) + temp);
            }
            else if( "num".equalsIgnoreCase(charOrNum) )
            {
                val += String.valueOf(random.nextInt(10));
            }
        }
        return val;
    }

}
