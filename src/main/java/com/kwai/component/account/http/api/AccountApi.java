/*
 * Declares the account calls: sending SMS or email codes, several ways of logging in, phone
 * binding, bound-account listing, profile read and update, upload signature, password reset and
 * account deletion. Each method returns an Observable of its typed response instead of a plain
 * value.
 */
package com.kwai.component.account.http.api;

import com.kwai.component.account.data.UploadSignature;
import com.kwai.component.account.http.response.AccountResponse;
import com.kwai.component.account.http.response.SnsBindListResponse;
import com.kwai.component.account.http.response.SnsBindResponse;
import com.kwai.component.account.http.response.UserProfileResponse;

import io.reactivex.Observable;

import java.util.Map;

/**
 * In the path comments %s stands for the kpn, which AccountApiImpl fills from the account manager;
 * the sns login and bind-list paths appear only in that implementation. AccountApiImpl leaves out
 * empty string arguments, while int type values are always sent.
 */
public interface AccountApi {

  /**
   * 发送短信验证码 pass/%s/sms/code
   */
  Observable<AccountResponse> sendSmsCode(int type, String phone, String countryCode);

  /**
   * 无密码登录 pass/%s/login/passToken
   */
  Observable<AccountResponse> loginWithPassToken();

  /**
   * 第三方授权使用的是获取token登录
   */
  Observable<AccountResponse> loginWithSnsToken(String appId, String token);

  /**
   * 通过sns code 登录
   */
  Observable<AccountResponse> loginWithSnsCode(String appId, String code);

  /**
   * 绑定手机号 pass/%s/phone/bind
   */
  Observable<SnsBindResponse> bindPhone(String countryCode, String phone, String smsCode);

  /**
   * 获取已绑定列表
   */
  Observable<SnsBindListResponse> getSnsBindList();

  /**
   * 手机验证码登录 pass/%s/login/mobileCode
   */
  Observable<AccountResponse> loginWithMobileCode(String countryCode, String phone, String smsCode);

  /**
   * 用户名密码登录 pass/%s/login/username
   */
  Observable<AccountResponse> loginWithUsername(String accountId, String password);

  /**
   * 修改或上传用户profile /pass/%s/profile/update
   */
  Observable<UserProfileResponse> updateProfile(Map<String, Object> updateInfo);

  /**
   *  获取上传签名
   *  GET /pass/%s/profile/getUploadSignature
   */
  Observable<UploadSignature> getUploadSignature();
  
  /**
   * 获取用户profile信息 pass/%s/profile/get
   */
  Observable<UserProfileResponse> getProfile();

  /**
   * 找回密码，重置密码  pass/%s/password/reset
   */
  Observable<AccountResponse> resetPassword(String phone, String newPassword, String phoneCode);

  /**
   * 注销账号 pass/%s/deleteAccount
   */
  Observable<AccountResponse> deleteAccount(String phone, String reason);

  /**
   * 获取邮箱验证码 pass/%s/email/code
   */
  Observable<AccountResponse> sendEmailCode(int smsType, String email);
}
