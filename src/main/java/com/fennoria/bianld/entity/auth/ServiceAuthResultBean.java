package com.fennoria.bianld.entity.auth;

import com.fennoria.bianld.entity.BaseResult;

/**运营商授权认证>>返回结果*/
public class ServiceAuthResultBean extends BaseResult {
}
