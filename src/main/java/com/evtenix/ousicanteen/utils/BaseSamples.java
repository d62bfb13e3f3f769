/*
 * Holds an OSS client that subclasses use once setOss supplies it.
 */
package com.evtenix.ousicanteen.utils;

import com.alibaba.sdk.android.oss.OSS;

public class BaseSamples {
    protected OSS oss;

    public void setOss(OSS oss){
        this.oss = oss;
    }
}
