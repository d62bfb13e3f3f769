/*
 * Holds a province name and code with a checked flag, and shortens some province names when they
 * are read.
 */
package com.evtenix.ousicanteen.http.entity;

public class ProvinceJs {
    private String name_prov;
    private String code_prov;
    private boolean checked;

    public ProvinceJs() {
    }

    public ProvinceJs(String name_prov, String code_prov, boolean checked) {
        this.name_prov = name_prov;
        this.code_prov = code_prov;
        this.checked = checked;
    }

    /**
     * Returns a short form for some names by substring match, with the first matching branch
     * winning: "广西壮族自治区" contains "广西" and yields "广西", while a name that matches no branch is
     * returned unchanged. The field must be non-null, since contains is called on it.
     */
    public String getName_prov() {
        //部分省份名称转为简称
        if (name_prov.contains("广西")) {
            return "广西";
        } else if (name_prov.contains("内蒙古")) {
            return "内蒙古";
        } else if (name_prov.contains("西藏")) {
            return "西藏";
        } else if (name_prov.contains("宁夏回族自治区")) {
            return "宁夏";
        } else if (name_prov.contains("新疆维吾尔自治区")) {
            return "新疆";
        } else if (name_prov.contains("黑龙江省")) {
            return "黑龙江";
        }
        return name_prov;
    }

    public void setName_prov(String name_prov) {
        this.name_prov = name_prov;
    }

    public String getCode_prov() {
        // Returns an empty string in place of null.
        return code_prov == null ? "" : code_prov;
    }

    public void setCode_prov(String code_prov) {
        this.code_prov = code_prov;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
