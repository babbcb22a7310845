/*
 * Holds system configuration: a post switch that defaults to 1, an optional video URL and an
 * optional privilege list.
 */
package com.kwai.bigshot.model

import com.kwai.module.data.model.BModel
import com.drarotro.ui.payment.paymentModel.PrivilegeBean

class SystemConfigInfo (val postSwitch : Int = 1 , val video_url : String? = null,
                        val privileges:List<PrivilegeBean>?=null ): BModel()
