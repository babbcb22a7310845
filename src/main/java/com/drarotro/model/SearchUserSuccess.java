/*
 * Empty class with no fields or methods, usable only as a type.
 */
package com.drarotro.model;

public class SearchUserSuccess {
}
