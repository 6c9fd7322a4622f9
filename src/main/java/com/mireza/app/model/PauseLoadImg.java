/*
 * Has no fields; only its type carries meaning, so instances act as signals.
 */
package com.mireza.app.model;

public class PauseLoadImg {
}
