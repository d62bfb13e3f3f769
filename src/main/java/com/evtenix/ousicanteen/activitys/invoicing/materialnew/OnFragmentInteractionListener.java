package com.evtenix.ousicanteen.activitys.invoicing.materialnew;

/**
 * Passes interaction events between the material list fragment and its host.
 */
public interface OnFragmentInteractionListener {
    /**
     * type values used: "1" browse, "2" delete mode, "0" all checked, "" item toggled.
     */
    void onFragmentInteraction(String type);
}
