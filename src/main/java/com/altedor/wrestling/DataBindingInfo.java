/*
 * Empty class with no fields, methods or constructors of its own.
 */
package com.altedor.wrestling;

public class DataBindingInfo {
}
