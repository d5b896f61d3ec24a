/*
 * Loads options from the repository, turns each into an item through itemFactory, sorts them by
 * order and emits the list on optList. The init block subscribes to the repository's change event
 * so each change reloads the list, and onCleared unsubscribes. saveOrder passes each item through
 * setItemValue before handing the values to the repository.
 */
package com.belrozo.videobox.reorder

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import us.zoom.proguard.OptRepository
import us.zoom.proguard.ReorderItem

/**
 * 自定义排序 处理类
 */
abstract class MMCustomOrderViewModel<T> : ViewModel() {
    /**
     * Default replay is zero, so a list emitted while no one collects is lost.
     */
    private val _optList = MutableSharedFlow<List<ReorderItem<T>>>()
    val optList: SharedFlow<List<ReorderItem<T>>> = _optList
    private val changeObserver = object : Observer<Unit> {

        override fun onChanged(t: Unit) {
            loadOptList()
        }
    }

    protected abstract val repository: OptRepository<T>
    protected abstract val itemFactory: (T) -> ReorderItem<T>?
    /**
     * 对 item data 进行赋值
     */
    protected abstract fun setItemValue(item: ReorderItem<T>, value: T)

    init {
        viewModelScope.launch {
            repository.getChangedEvent().observeForever(changeObserver)
        }
    }

    /**
     * 加载列表
     */
    fun loadOptList() {
        viewModelScope.launch {
            // A null repository list ends the launch with no emit, and items the factory maps to
            // null are dropped.
            val optList = repository.getOptList()?.mapNotNull {
                itemFactory(it)?.also { item ->
                    item.setData(it)
                }
            }?.sortedWith(OptOrderComparator<T>()) ?: return@launch
            _optList.emit(optList)
        }
    }

    /**
     * 应用 界面数据
     */
    private fun resolveItem(item: ReorderItem<T>): T {
        // Throws if an item holds no data; the data is read again since setItemValue may replace
        // it.
        val value = item.getData()!!
        setItemValue(item, value)
        return item.getData()!!
    }

    /**
     * 保存 排序结果
     */
    fun saveOrder(options: List<ReorderItem<T>>): Boolean =
        repository.saveOptList(options.map {
            resolveItem(it)
        })

    /**
     * Puts the options back in their default order; the repository tells of the change, and the
     * list is loaded again.
     */
    fun resetToDefault(): Boolean = repository.resetOptList()

    fun isLoaded(): Boolean = repository.isLoaded()

    override fun onCleared() {
        repository.getChangedEvent().removeObserver(changeObserver)
    }
}
