package com.health.doctor.tool;

/**
 * 定义BaseActivity接口
 */
public interface ISafeActivity {
	/**
	 * 初始化变量
	 */
	void init();

	/**
	 * 刷新界面
	 * 
	 * @param params
	 */
	void refresh(Object... params);
}
