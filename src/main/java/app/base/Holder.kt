package app.base

interface Holder<T> : Base {

}
