/*
 * Static tables of progress messages for login and parameter updates; each row pairs a message
 * with a numeric value stored as a string.
 */
package com.pelvobex.cmcc.hn.idcard.bean;

/**
 * 进度字符串
 */
public class ProgressMsg {
    // 登录相关提示字符串
    public static String mLoginTitle = "系统登录";
    public static String[][] mLoginInfo = { { "正在进行系统初始化...", "10" },
            { "正在校验登录密码...", "20" }, { "正在连接服务器...", "25" },
            { "正在登录上报...", "30" }, { "正在获取安全密钥...", "40" } };

    // 更新相关提示字符串
    public static String mParamUpdateTitle = "参数更新";
    /**
     * All three update rows share "50", so the second column shows no advance between these steps.
     */
    public static String[][] mParamUpdateInfo = { { "正在进行菜单更新...", "50" },
            { "正在进行号段更新...", "50" }, { "正在进行邮件更新...", "50" } };
}
