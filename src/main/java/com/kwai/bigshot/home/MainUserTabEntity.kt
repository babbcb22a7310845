/*
 * Holds the selected tab name in one mutable, nullable field.
 */
package com.kwai.bigshot.home

data class MainUserTabEntity(var selectedTab:String?)
