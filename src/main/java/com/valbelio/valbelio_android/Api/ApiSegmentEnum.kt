/*
 * Lists the API endpoints, each pairing a path relative to the server base with an HTTP method
 * name. CrashOkHttpConnection appends the path to its base URL and checks the method when building
 * the request.
 */
package com.valbelio.valbelio_android.Api

enum class ApiSegmentEnum(val segment:String, val method:String)
{
    LOGIN("api/v1/user/signin", "POST"),
    LOGOUT("api/v1/user/signout", "POST"),
    REFRESH("api/v1/user/refresh", "POST"),
    FORGET("api/v1/user/forgot", "POST"),
    CHANGE_PW("api/v1/user/changepw", "PUT"),
    RESET_PW("api/v1/user/resetpw", "PUT"),

    FORTIFICATION("api/v1/info/fortification","GET"),
    PLAN("api/v1/info/plan", "GET"),
    BASE("api/v1/info/base", "GET"),
    DRAWING("api/v1/info/drawing", "GET"),
    OTHER("api/v1/info/other", "GET"),

    RESEARCH("api/v1/info/resarch","GET"),
    SURVEY("api/v1/info/survey","POST"),

    DRAWING_DETAIL("api/v1/info/drawing/detail","GET"),
    /**
     * Shares its path with RESEARCH and differs from it only in method.
     */
    RESEARCH_REGISTER("api/v1/info/resarch","POST"),
    LOGINFO("api/v1/info/log","POST")
}
