package com.bean;

/**
 * 报名用户信息（"message" 数组元素），字段同 SignupusersDetails。
 */
public class SingupUserInfoJsonDetails extends SignupusersDetails {
}
