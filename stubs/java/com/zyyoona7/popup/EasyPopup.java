/**
 * Stand-in for EasyPopup (com.zyyoona7.popup; not served): the app only declares a field of this
 * type and never builds or shows one, so the class has no members.
 */
package com.zyyoona7.popup;

public class EasyPopup {
}
