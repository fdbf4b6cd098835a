package io.github.peltador.antrpc.commons.zookeeper;

/**
 * Zk节点相关的动作.
 * 
 * @param <T> 节点保存的数据类型.
 */
public interface Node<T> {

	/**
	 * Tells refresh whether the node was added, changed or removed.
	 */
	public static enum OpType {
		/** 操作类型-新增 */
		ADD,
		/** 操作类型-更新 */
		UPDATE, 
		/** 操作类型-删除 */
		REMOVE;
	}

	/**
	 * 用于获取节点保存的数据.
	 * 
	 * @return 节点保存的数据.
	 */
	T getNodeData();
	
	/**
	 * 刷新节点.
	 * @param opType 操作类型.
	 */
	void refresh(final OpType opType);
	
}
