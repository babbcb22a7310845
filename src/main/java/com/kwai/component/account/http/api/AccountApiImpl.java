/*
 * Implements each account endpoint with the same steps. It starts from the common parameters, adds
 * the call's arguments, and builds a request for a "/pass/<kpn>/..." path. It then hands the
 * request to request with the expected response type. Every call is a JSON-labelled POST except
 * getUploadSignature, which uses GET.
 */
package com.kwai.component.account.http.api;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.kwai.component.account.AccountManager;
import com.kwai.component.account.data.UploadSignature;
import com.kwai.component.account.http.response.AccountResponse;
import com.kwai.component.account.http.response.SnsBindListResponse;
import com.kwai.component.account.http.response.SnsBindResponse;
import com.kwai.component.account.http.response.UserProfileResponse;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.Request;

public class AccountApiImpl extends ApiClient implements AccountApi {

	/**
	 * ApiClient builds the HTTP client and host list here, so the account manager's timeouts and
	 * hosts must be ready before construction.
	 */
	public AccountApiImpl(AccountManager accountManager) {
		super(accountManager);
	}

	@Override
	public Observable<AccountResponse> loginWithMobileCode(String countryCode, String phone,
		String smsCode) {
		// Null or empty arguments are left out rather than sent blank, so the server sees a
		// missing key instead of an empty value.
		Map<String, Object> params = getCommonParams();
		if (!TextUtils.isEmpty(countryCode)) {
			params.put("countryCode", countryCode);
		}
		if (!TextUtils.isEmpty(phone)) {
			params.put("phone", phone);
		}
		if (!TextUtils.isEmpty(smsCode)) {
			params.put("smsCode", smsCode);
		}
		Request request = buildJsonPostRequest(
			String.format("/pass/%s/login/mobileCode", accountManager.getKpn()), params);
		// The anonymous TypeToken resolves to AccountResponse, which handleResponse recognises and
		// parses with AccountResponseDeserializer.
		return request(request,
			new TypeToken<AccountResponse>() {
			}.getType());
	}

	@Override
	public Observable<AccountResponse> sendSmsCode(int type, String phone, String countryCode) {
		Map<String, Object> params = getCommonParams();
		if (!TextUtils.isEmpty(countryCode)) {
			params.put("countryCode", countryCode);
		}
		if (!TextUtils.isEmpty(phone)) {
			params.put("phone", phone);
		}
		// type is an int and is always sent, even when it is 0.
		params.put("type", type);
		Request request = buildJsonPostRequest(
			String.format("/pass/%s/sms/code", accountManager.getKpn()), params);
		return request(request,
			new TypeToken<AccountResponse>() {
			}.getType());
	}

	@Override
	public Observable<AccountResponse> loginWithPassToken() {
		// Sends only common parameters; the stored pass token reaches the server through
		// addCommonParams and the cookie jar, and only when the account is not a visitor.
		Map<String, Object> params = getCommonParams();
		Request request = buildJsonPostRequest(
			String.format("/pass/%s/login/passToken", accountManager.getKpn()), params);
		return request(request,
			new TypeToken<AccountResponse>() {
			}.getType());
	}

	@Override
	public Observable<AccountResponse> loginWithSnsToken(String appId, String token) {
		Map<String, Object> params = getCommonParams();
		if (!TextUtils.isEmpty(appId)) {
			params.put("appId", appId);
		}
		if (!TextUtils.isEmpty(token)) {
			// The token is sent under the key accessToken, not token.
			params.put("accessToken", token);
		}
		Request request = buildJsonPostRequest(
			String.format("/pass/%s/sns/login/accessToken", accountManager.getKpn()), params);
		return request(request,
			new TypeToken<AccountResponse>() {
			}.getType());
	}

	@Override
	public Observable<AccountResponse> loginWithSnsCode(String appId, String code) {
		Map<String, Object> params = getCommonParams();
		if (!TextUtils.isEmpty(appId)) {
			params.put("appId", appId);
		}
		if (!TextUtils.isEmpty(code)) {
			// The code goes to the sns/login/code path, which is separate from the access-token
			// login path.
			params.put("code", code);
		}
		Request request = buildJsonPostRequest(
			String.format("/pass/%s/sns/login/code", accountManager.getKpn()), params);
		return request(request,
			new TypeToken<AccountResponse>() {
			}.getType());
	}

	@Override
	public Observable<AccountResponse> loginWithUsername(String accountId, String password) {
		Map<String, Object> params = getCommonParams();
		if (!TextUtils.isEmpty(accountId)) {
			// The account id is sent under the key username.
			params.put("username", accountId);
		}
		if (!TextUtils.isEmpty(password)) {
			params.put("password", password);
		}
		Request request = buildJsonPostRequest(
			String.format("/pass/%s/login/username", accountManager.getKpn()), params);
		return request(request,
			new TypeToken<AccountResponse>() {
			}.getType());
	}

	@Override
	public Observable<SnsBindListResponse> getSnsBindList() {
		Map<String, Object> params = getCommonParams();
		// Uses POST with only the common parameters, to the sns/info path.
		Request request = buildJsonPostRequest(
			String.format("/pass/%s/sns/info", accountManager.getKpn()), params);
		return request(request,
			new TypeToken<SnsBindListResponse>() {
			}.getType());
	}

	@Override
	public Observable<SnsBindResponse> bindPhone(String countryCode, String phone, String smsCode) {
		// Sends the same keys as loginWithMobileCode, but to the phone/bind path and with a
		// SnsBindResponse result.
		Map<String, Object> params = getCommonParams();
		if (!TextUtils.isEmpty(countryCode)) {
			params.put("countryCode", countryCode);
		}
		if (!TextUtils.isEmpty(phone)) {
			params.put("phone", phone);
		}
		if (!TextUtils.isEmpty(smsCode)) {
			params.put("smsCode", smsCode);
		}
		Request request = buildJsonPostRequest(
			String.format("/pass/%s/phone/bind", accountManager.getKpn()), params);
		return request(request,
			new TypeToken<SnsBindResponse>() {
			}.getType());
	}

	@Override
	public Observable<UserProfileResponse> updateProfile(Map<String, Object> updateInfo) {
		// The caller's updateInfo map itself receives the common parameters and is sent, so its
		// own values under keys such as os are overwritten; a null map is replaced by a new one.
		Map<String, Object> params = addCommonParams(updateInfo);
		Request request = buildJsonPostRequest(
			String.format("/pass/%s/profile/update", accountManager.getKpn()), params);
		return request(request,
			new TypeToken<UserProfileResponse>() {
			}.getType());
	}

	@Override
	public Observable<UploadSignature> getUploadSignature() {
		Map<String, Object> params = getCommonParams();
 		// The only GET here: the parameters go into the URL query and there is no body.
 		Request request = buildGetRequest(
				String.format("/pass/%s/profile/getUploadSignature", accountManager.getKpn()), params);
		// As with the other calls, the signature is emitted only when its result field is 1.
		return request(request,
				new TypeToken<UploadSignature>() {
				}.getType());
	}
	
	@Override
	public Observable<UserProfileResponse> getProfile() {
		Map<String, Object> params = getCommonParams();
		// Reads the profile through a POST with only common parameters.
		Request request = buildJsonPostRequest(
			String.format("/pass/%s/profile/get", accountManager.getKpn()), params);
		return request(request,
			new TypeToken<UserProfileResponse>() {
			}.getType());
	}

	@Override
	public Observable<AccountResponse> deleteAccount(String phone, String reason) {
		Map<String, Object> params = getCommonParams();
		// Phone and reason are each sent only when non-empty; with neither, only the common
		// parameters and the token identify the account.
		if (!TextUtils.isEmpty(phone)) {
			params.put("phone", phone);
		}
		if (!TextUtils.isEmpty(reason)) {
			params.put("reason", reason);
		}
		Request request = buildJsonPostRequest(
			String.format("/pass/%s/deleteAccount", accountManager.getKpn()), params);
		return request(request,
			new TypeToken<AccountResponse>() {
			}.getType());
	}

	@Override
	public Observable<AccountResponse> resetPassword(String phone, String newPassword, String phoneCode) {
		Map<String, Object> params = getCommonParams();
		if (!TextUtils.isEmpty(phone)) {
			// The phone number is sent as username and the verification code as smsCode.
			params.put("username", phone);
		}
		if (!TextUtils.isEmpty(newPassword)) {
			params.put("password", newPassword);
		}
		if (!TextUtils.isEmpty(phoneCode)) {
			params.put("smsCode", phoneCode);
		}
		Request request = buildJsonPostRequest(
			String.format("/pass/%s/password/reset", accountManager.getKpn()), params);
		return request(request,
			new TypeToken<AccountResponse>() {
			}.getType());
	}

	@Override
	public Observable<AccountResponse> sendEmailCode(int smsType, String email) {
		Map<String, Object> params = getCommonParams();
		// smsType is always sent under the key type; email is sent only when non-empty.
		params.put("type", smsType);
		if (!TextUtils.isEmpty(email)) {
			params.put("email", email);
		}
		Request request = buildJsonPostRequest(
			String.format("/pass/%s/email/code", accountManager.getKpn()), params);
		return request(request,
			new TypeToken<AccountResponse>() {
			}.getType());
	}

}
