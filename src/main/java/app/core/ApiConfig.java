/*
 * Holds process-wide static settings: the server base URL, the API URL built from it, and the
 * fetched rule together with whether the user accepted it, all read and written through plain
 * static accessors.
 */
package app.core;

import com.renbebex.csgs.data.bean.RuleBean;

public final class ApiConfig {

    public static String baseUrl = "https://api.example/" + "service/";
    /**
     * Built once when the class loads, so reassigning baseUrl later leaves apiUrl unchanged.
     */
    public static String apiUrl = baseUrl + "api/app/";

    public static boolean ruleAccepted = false;
    public static RuleBean rule;


    public static final String getBaseUrl() {
        return baseUrl;
    }

    public static final String getApiUrl() {
        return apiUrl;
    }

    public static final RuleBean getRule() {
        return rule;
    }

    public static final void setRule(RuleBean value) {
        rule = value;
    }

    public static final boolean isRuleAccepted() {
        return ruleAccepted;
    }

    public static final void setRuleAccepted(boolean value) {
        ruleAccepted = value;
    }
}
