/*
 * Login callbacks in two pairs: one pair for the list-returning login call, one for the call that
 * returns a single string.
 */
package com.lorrerix.interfaces;

import com.lorrerix.model.LoginModel;

import java.util.List;

public interface LoginInterface {
    void onLoginPreexecute();

    void onLoginProcessFinish(List<LoginModel> result, String errorMessage);

    void onLoginPINPreexecute();

    void onLoginPWDProcessFinish(String result, String errorMessage);
}
