/*
 * Points response that adds an integral count, 0 by default, to the shared code and msg.
 */
package com.dravator.basic.dao.model.response.user

import com.dravator.basic.dao.model.response.strait.StraitResponse

/** 当前用户的积分 */
class PersonalIntegralResponse : StraitResponse() {
    var integral = 0
}
