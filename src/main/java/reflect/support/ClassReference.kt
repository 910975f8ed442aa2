package reflect.support

import app.base.c_2

interface ClassReference : c_2 {
    val jClass: Class<*>
}
