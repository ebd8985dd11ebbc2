package com.garreto.smart.base.utils

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import rx.Observable
import rx.subjects.PublishSubject
import rx.subjects.Subject

/**
 * 事件总线：按 tag 注册、发送
 */
class RxBus private constructor() {

    private val subjectMapper = ConcurrentHashMap<Any, CopyOnWriteArrayList<Subject<Any, Any>>>()

    fun <T> register(tag: Any): Observable<T> {
        val subjects = subjectMapper.getOrPut(tag) { CopyOnWriteArrayList() }
        val subject: Subject<Any, Any> = PublishSubject.create<Any>().toSerialized()
        subjects.add(subject)
        @Suppress("UNCHECKED_CAST")
        return subject as Observable<T>
    }

    fun unregister(tag: Any, observable: Observable<*>) {
        val subjects = subjectMapper[tag] ?: return
        subjects.removeAll { it === observable }
        if (subjects.isEmpty()) {
            subjectMapper.remove(tag)
        }
    }

    fun containsKey(key: String): Boolean = subjectMapper.containsKey(key)

    fun post(tag: Any, content: Any) {
        subjectMapper[tag]?.forEach { it.onNext(content) }
    }

    /** 发送给所有 tag 中包含该字符串的订阅者 */
    fun postVague(tag: String, content: Any) {
        for ((key, subjects) in subjectMapper) {
            if (key is String && key.contains(tag)) {
                subjects.forEach { it.onNext(content) }
            }
        }
    }

    companion object {
        private val instance = RxBus()

        @JvmStatic
        fun `$`(): RxBus = instance
    }
}
