/*
 * Holds upload parameters (hosts, bucket, access id and key, signature, policy, target dir and
 * file name) and turns a subset of them into a flat JSON object through toString. Every getter
 * returns "" in place of null, but toString reads the fields directly, so that fallback does not
 * reach its output. toString omits download_host and absolute_download_host.
 */
package com.evtenix.ousicanteen.http.entity;

public class UpLoadParamJs {

    private String download_host;

    private String absolute_download_host;

    private String download_prefix;

    private String endpoint;

    private String local_sign;

    private String bucket;

    private String accesskey;

    private String accessid;

    private String fileName;

    private String upload_type;

    private String signature;

    /**
     * Kept as a String and passed through as text; nothing here parses it as a time.
     */
    private String expire;

    private String host;

    private String dir;

    private String policy;

    public String getDownload_host() {
        return download_host == null ? "" : download_host;
    }

    public void setDownload_host(String download_host) {
        this.download_host = download_host;
    }

    public String getAbsolute_download_host() {
        return absolute_download_host == null ? "" : absolute_download_host;
    }

    public void setAbsolute_download_host(String absolute_download_host) {
        this.absolute_download_host = absolute_download_host;
    }

    public String getDownload_prefix() {
        return download_prefix == null ? "" : download_prefix;
    }

    public void setDownload_prefix(String download_prefix) {
        this.download_prefix = download_prefix;
    }

    public String getEndpoint() {
        return endpoint == null ? "" : endpoint;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public String getLocal_sign() {
        return local_sign == null ? "" : local_sign;
    }

    public void setLocal_sign(String local_sign) {
        this.local_sign = local_sign;
    }

    public String getBucket() {
        return bucket == null ? "" : bucket;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public String getAccesskey() {
        return accesskey == null ? "" : accesskey;
    }

    public void setAccesskey(String accesskey) {
        this.accesskey = accesskey;
    }

    public String getAccessid() {
        return accessid == null ? "" : accessid;
    }

    public void setAccessid(String accessid) {
        this.accessid = accessid;
    }

    public String getFileName() {
        return fileName == null ? "" : fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getUpload_type() {
        return upload_type == null ? "" : upload_type;
    }

    public void setUpload_type(String upload_type) {
        this.upload_type = upload_type;
    }

    public String getSignature() {
        return signature == null ? "" : signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getExpire() {
        return expire == null ? "" : expire;
    }

    public void setExpire(String expire) {
        this.expire = expire;
    }

    public String getHost() {
        return host == null ? "" : host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getDir() {
        return dir == null ? "" : dir;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }

    public String getPolicy() {
        return policy == null ? "" : policy;
    }

    public void setPolicy(String policy) {
        this.policy = policy;
    }

    /**
     * Each value is quoted and inserted without escaping, so fields must not contain quote or
     * backslash characters if the output is to stay valid JSON. A null field comes out as the text
     * null inside quotes; for example, "OSSAccessKeyId":"null" when accessid was never set.
     */
    @Override
    public String toString() {
        // accessid is written under the key OSSAccessKeyId, while the other fields keep their own
        // names, and success_action_status is a fixed "200" taken from no field. The key is built
        // from dir, a slash, fileName and a fixed .png suffix: for dir "food" and fileName "a1" it
        // is "food/a1.png", and an empty dir gives "/a1.png".
        return "{" +
                "\"OSSAccessKeyId\":" + "\"" + accessid + "\"" +
                ",\"fileName\":" + "\"" + fileName + "\"" +
                ",\"upload_type\":" + "\"" + upload_type + "\"" +
                ",\"signature\":" + "\"" + signature + "\"" +
                ",\"download_prefix\":" + "\"" + download_prefix + "\"" +
                ",\"expire\":" + "\"" + expire + "\"" +
                ",\"host\":" + "\"" + host + "\"" +
                ",\"dir\":" + "\"" + dir + "\"" +
                ",\"policy\":" + "\"" + policy + "\"" +
                ",\"bucket\":" + "\"" + bucket + "\"" +
                ",\"accesskey\":" + "\"" + accesskey + "\"" +
                ",\"local_sign\":" + "\"" + local_sign + "\"" +
                ",\"endpoint\":" + "\"" + endpoint + "\"" +
                ",\"success_action_status\":" + "\"" + 200 + "\"" +
                ",\"key\":" + "\"" + dir + "/" + fileName + ".png" + "\"" +

                '}';
    }
}
