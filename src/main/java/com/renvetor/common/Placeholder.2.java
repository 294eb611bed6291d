package com.renvetor.common;

/**
 * Has no fields or methods.
 */
class Placeholder {

}
