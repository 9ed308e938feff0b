/*
 * Declares the public class tab, which has no fields or methods.
 */
package com.Mirivia.tablist;

public class tab {

}
