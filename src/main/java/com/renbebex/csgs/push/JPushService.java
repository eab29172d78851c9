package com.renbebex.csgs.push;

import cn.jpush.android.service.JCommonService;

/**
 * 极光推送的service
 */
public final class JPushService extends JCommonService {
}
