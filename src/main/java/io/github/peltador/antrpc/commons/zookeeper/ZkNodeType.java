/*
 * Classifies a ZooKeeper path by how deep it is. Each static method splits the path into its
 * non-empty segments with Curator's ZKPaths and maps the segment count to one of the nested enums.
 * There is one enum for each tree: registration, load balancing, unregistration, config, config
 * subscription and subscription. The methods are stateless and independent of each other. A depth
 * outside a method's handled range returns null, so callers must check for null before switching
 * on the result.
 */
package io.github.peltador.antrpc.commons.zookeeper;

import org.apache.curator.utils.ZKPaths;

/**
 * Zk的结构相关结构.
 * 
 */
public abstract class ZkNodeType {

	private ZkNodeType() {
		// Throwing here stops the holder from being instantiated, even through reflection, so only
		// its static methods are usable.
		throw new IllegalStateException();
	}

	public static enum RegisterNodeType {
		/** 根节点 */
		ROOT,
		/** IP:PORT */
		IP,
		/** 接口节点 */
		INTERFACE
	}

	public static enum LbNodeType {
		/** 根节点 */
		ROOT,
		/** 接口节点 */
		INTERFACE
	}

	public static enum UnregNodeType {
		/** 根节点 */
		ROOT,
		/** IP:PORT */
		IP,
		/** 接口节点 */
		INTERFACE
	}

	public static enum ConfigNodeType {
		/** 根节点 */
		ROOT,
		/** 环境 */
		ENV,
		/** 命名空间 */
		SPACE,
		/** Key */
		KEY
	}

	public static enum SubscribeConfigNodeType {
		/** Key */
		KEY
	}

	public static enum SubscribeNodeType {
		/** 根节点 */
		ROOT,
		/** AppName:Ip:Port(实例) */
		APP_NAME_IP_PORT,
		/** 接口节点 */
		INTERFACE
	}

	/**
	 * 订阅节点类型.
	 * 
	 * @param path zkpath路径.
	 * @return 订阅节点类型.
	 */
	public static SubscribeNodeType getSubscribeNodeType(final String path) {
		// Depth is the segment count, for example "/a/b/c" splits into three segments and gives
		// INTERFACE.
		final int level = ZKPaths.split(path).size();
		if (level == 1) {
			return SubscribeNodeType.ROOT;
		} else if (level == 2) {
			return SubscribeNodeType.APP_NAME_IP_PORT;
		} else if (level == 3) {
			return SubscribeNodeType.INTERFACE;
		} else {
			return null;
		}
	}

	/**
	 * 订阅的配置节点.
	 * 
	 * @param path zkpath路径.
	 * @return 订阅配置节点.
	 */
	public static SubscribeConfigNodeType getSubscribeConfigNodeType(final String path) {
		// Only depth 4 is recognised, matching the KEY level of the config tree, so shallower or
		// deeper paths return null.
		final int level = ZKPaths.split(path).size();
		if (level == 4) {
			return SubscribeConfigNodeType.KEY;
		} else {
			return null;
		}
	}

	/**
	 * 获取配置节点类型.
	 * 
	 * @param path zkpath路径.
	 * @return 配置节点类型.
	 */
	public static ConfigNodeType getConfigNodeType(final String path) {
		// For example "/a/b/c/d" gives 4 and maps to KEY, while a fifth segment falls through to
		// null.
		final int level = ZKPaths.split(path).size();
		if (level == 1) {
			return ConfigNodeType.ROOT;
		} else if (level == 2) {
			return ConfigNodeType.ENV;
		} else if (level == 3) {
			return ConfigNodeType.SPACE;
		} else if (level == 4) {
			return ConfigNodeType.KEY;
		} else {
			return null;
		}
	}
	
	/**
	 * 获取接口注册zk路径的类型
	 * 
	 * @param path
	 *            Zk子节点路径
	 * @return 节点类型
	 */
	public static RegisterNodeType getRegisterNodeType(final String path) {
		final int level = ZKPaths.split(path).size();
		if (level == 1) {
			return RegisterNodeType.ROOT;
		} else if (level == 2) {
			return RegisterNodeType.IP;
		} else if (level == 3) {
			return RegisterNodeType.INTERFACE;
		} else {
			return null;
		}
	}

	/**
	 * 反注册节点.
	 * 
	 * @param path zk路径.
	 * @return 反注册节点类型.
	 */
	public static UnregNodeType getUnregNodeType(final String path) {
		final int level = ZKPaths.split(path).size();
		if (level == 1) {
			return UnregNodeType.ROOT;
		} else if (level == 2) {
			return UnregNodeType.IP;
		} else if (level == 3) {
			return UnregNodeType.INTERFACE;
		} else {
			return null;
		}
	}

	/**
	 * 负载均衡的节点类型.
	 * 
	 * @param path zkpath路径.
	 * @return 负载均衡节点.
	 */
	public static LbNodeType getLbNodeType(final String path) {
		// This tree has only two levels, so a path with a third segment already returns null.
		final int level = ZKPaths.split(path).size();
		if (level == 1) {
			return LbNodeType.ROOT;
		} else if (level == 2) {
			return LbNodeType.INTERFACE;
		} else {
			return null;
		}
	}
}
