package com.stone.app.model;

import android.util.Base64;
import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Upload settings that the back end hands out before a file goes to object storage (OSS):
 * whether the file has to be uploaded at all (uploadFile false: the server already has it), the
 * signed upload URL, the serial id that the submit call quotes, the key prefix (uploadDir) and one
 * signed URL per note media file (tempUploadUrls). The last settings received are kept for
 * BaseAPI.uploadFileByOSS, which signs its request itself with the access key.
 */
public class AppOSSConfig implements Serializable {
    private static final long serialVersionUID = 1L;

    private static AppOSSConfig appOSSConfig;

    private boolean uploadFile;
    private String uploadUrl;
    private String fileUploadSerialId;
    private String uploadDir;
    private List<UploadUrlModel> tempUploadUrls;
    private String apiEndpoint;
    private String bucketName;
    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;

    public boolean isUploadFile() {
        return uploadFile;
    }

    public void setUploadFile(boolean uploadFile) {
        this.uploadFile = uploadFile;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }

    public String getFileUploadSerialId() {
        return fileUploadSerialId;
    }

    public void setFileUploadSerialId(String fileUploadSerialId) {
        this.fileUploadSerialId = fileUploadSerialId;
    }

    public String getUploadDir() {
        return uploadDir;
    }

    public void setUploadDir(String uploadDir) {
        this.uploadDir = uploadDir;
    }

    public List<UploadUrlModel> getTempUploadUrls() {
        return tempUploadUrls;
    }

    public void setTempUploadUrls(List<UploadUrlModel> tempUploadUrls) {
        this.tempUploadUrls = tempUploadUrls;
    }

    public String getApiEndpoint() {
        return apiEndpoint;
    }

    public void setApiEndpoint(String apiEndpoint) {
        this.apiEndpoint = apiEndpoint;
    }

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }

    public static AppOSSConfig getAppOSSConfig() {
        return appOSSConfig;
    }

    public static void setAppOSSConfig(AppOSSConfig config) {
        appOSSConfig = config;
    }

    /**
     * The current time as HTTP-date in GMT, e.g. "Mon, 06 May 2024 08:00:00 GMT".
     */
    public static String getGmtTime() {
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(new Date());
    }

    /**
     * OSS header signature "OSS accessKeyId:signature" for a PUT of fileKey into the bucket of the
     * kept settings: HMAC-SHA1 with the access key secret over verb, Content-MD5, Content-Type, Date,
     * the x-oss- headers (file name, security token) and the resource, Base64 encoded.
     * Empty when no settings were received.
     */
    public static String getOSSAuthorization(String fileKey, String fileName, String contentMD5, String contentType, String gmtTime) {
        AppOSSConfig config = appOSSConfig;
        if (config == null || config.getAccessKeySecret() == null) {
            return "";
        }
        StringBuilder stringToSign = new StringBuilder();
        stringToSign.append("PUT\n");
        stringToSign.append(contentMD5 == null ? "" : contentMD5).append("\n");
        stringToSign.append(contentType == null ? "" : contentType).append("\n");
        stringToSign.append(gmtTime).append("\n");
        stringToSign.append("x-oss-meta-filename:").append(fileName == null ? "" : fileName).append("\n");
        if (config.getSecurityToken() != null) {
            stringToSign.append("x-oss-security-token:").append(config.getSecurityToken()).append("\n");
        }
        stringToSign.append("/").append(config.getBucketName() == null ? "" : config.getBucketName() + "/").append(fileKey);
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(config.getAccessKeySecret().getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            byte[] signature = mac.doFinal(stringToSign.toString().getBytes(StandardCharsets.UTF_8));
            return "OSS " + config.getAccessKeyId() + ":" + Base64.encodeToString(signature, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }

    /**
     * A signed upload URL for one file and the name the file gets there.
     */
    public static class UploadUrlModel implements Serializable {
        private static final long serialVersionUID = 1L;

        private String uploadUrl;
        private String fileName;

        public String getUploadUrl() {
            return uploadUrl;
        }

        public void setUploadUrl(String uploadUrl) {
            this.uploadUrl = uploadUrl;
        }

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }
    }
}
