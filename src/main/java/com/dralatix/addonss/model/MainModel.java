/*
 * Empty model class; it declares no fields or methods and holds no state.
 */
package com.dralatix.addonss.model;

public class MainModel {
}
