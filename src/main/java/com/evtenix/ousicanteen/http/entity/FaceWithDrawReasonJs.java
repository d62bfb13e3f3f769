/*
 * Holds one reason phrase plus a local checked flag for selection.
 */
package com.evtenix.ousicanteen.http.entity;

import com.alibaba.fastjson.annotation.JSONField;

public class FaceWithDrawReasonJs {
    private String phrase_name;
    /**
     * With serialize = false, fastjson leaves checked out of the JSON it writes; it starts false.
     */
    @JSONField(serialize = false)
    private boolean checked = false;

    public String getPhrase_name() {
        return phrase_name;
    }

    public void setPhrase_name(String phrase_name) {
        this.phrase_name = phrase_name;
    }

    public boolean getChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
