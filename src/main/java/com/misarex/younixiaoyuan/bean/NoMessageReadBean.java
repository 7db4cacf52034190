/*
 * Declares an empty class with no fields or methods, so it carries no data.
 */
package com.misarex.younixiaoyuan.bean;

public class NoMessageReadBean {
}
