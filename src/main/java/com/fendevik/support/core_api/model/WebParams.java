/*
 * Empty model class declaring no fields or methods, so instances carry no data.
 */
package com.fendevik.support.core_api.model;

public class WebParams {
}
