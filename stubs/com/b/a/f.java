// Stand-in for the colour picker library's wheel type (not served by any registry).
package com.b.a;

public enum f {
    FLOWER
}
