/*
 * Marks model types, which through NoProguard are also Serializable.
 */
package com.kwai.module.data.model

interface IModel: NoProguard
