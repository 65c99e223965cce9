package com.evlalio.push;

/**
 * 用户信息（绑定结果 user_id 等）的处理类基类，在 push.properties 的 push.receive.userinfo 中配置
 */
public abstract class UserInfoImpl implements INotify {
}
