/*
 * Builds and sends a POST to the brand configuration path in its constructor, carrying an
 * RSA-encrypted identity string, and passes the outcome to the inherited callBlack listener. The
 * plaintext is "authority,timestamp,fromType". The authority comes from the stored cloud service
 * host URL. An empty host, or a URL that fails to parse, leaves the first field empty.
 */
package com.evtenix.ousicanteen.activitys.Logo;

import android.text.TextUtils;

import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.SharePreUtil;

import java.net.URL;

public class LogoInfoRequestBean  extends IBaseRequestBean {

    private String url = "/bapp/brandConfig/getBrandApplication";

    public LogoInfoRequestBean(int fromType) {
        String plainText;
        String cloudService = SharePreUtil.getInstance().getCloudServiceHostUrl();
        if (!TextUtils.isEmpty(cloudService)) {
            try {
                if (cloudService.startsWith("http")) {
                    URL url = new URL(cloudService);
                    // getAuthority() keeps only the host and optional port and drops the scheme
                    // and path. A value without an "http" prefix is used unchanged.
                    cloudService = url.getAuthority();
                }

                plainText = cloudService+","+System.currentTimeMillis()+","+fromType;
            } catch (Exception e) {
                e.printStackTrace();
                plainText = ","+System.currentTimeMillis()+","+fromType;
            }
        } else {
            plainText = ","+System.currentTimeMillis()+","+fromType;
        }
        String encrypt_brand_application_identity = RSAEncryptUtils.encrypt(plainText,
                "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDGPDl5di5vvS6sRiDAyNLxMRAvsrDPBprEi7Q0YoSLhs++LtmpFrpdzREcn02ey4vlfTA2Cr6Fd+NDPZALJJ7lubQaDv7HaC4oFELxwqG6nSNgFeRT1wnBuQ2uBMzQOraybQFcUs+BkC6fQD3VZ/6rQlBLQcvrcULI+urcichkcwIDAQAB");
        requestUrlMap.put("encrypt_brand_application_identity",encrypt_brand_application_identity);
        LogoRetrofitManager.getInstance().request(url, requestUrlMap, new ICallBack() {
        	  @Override
        	  public void response(SimpleDataResult result) {
                  // Only a result code of 1 counts as success. Any other code, including the -1
                  // that LogoRetrofitManager.request builds for failures, reaches onError with the
                  // server message. callBlack is read only when the enqueued response arrives, so
                  // a listener set after the constructor returns is still called.
                  if (result.getResult()==1) {
                      if (callBlack != null) {
                          callBlack.result(result);
                      }
                  } else {
                      if (callBlack != null) {
                    	  callBlack.onError("请求失败："+result.getMessage());
                      }
                  }
              }

        });
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public RequestType getRequestMethod() {
        return RequestType.POST;
    }

    @Override
    public int getRequestCode() {
        return 62;
    }

}
