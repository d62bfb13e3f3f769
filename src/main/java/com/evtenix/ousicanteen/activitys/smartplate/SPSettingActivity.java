/*
 * Edits tray parameters held on the server. initData fetches them into a shared TrayParamJs and
 * fills six number fields, each field's text watcher parses typed text back into that object, and
 * the Save button posts the object as JSON, closing the screen only when the result code is 1.
 * Focus handlers blank a field on entry, with the stored value as hint, and write the stored value
 * back on exit. Listeners are registered before initData runs, so the fields filled from the
 * response are parsed straight back into the fetched object.
 */
package com.evtenix.ousicanteen.activitys.smartplate;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.http.entity.TrayParamJs;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.MyTextWatcher;

import java.util.HashMap;

public class SPSettingActivity extends BaseActivityNew implements View.OnClickListener {

	private EditText etPressDuration;// 压碗毫秒数
	private EditText etWarningWeight;// 警告重量
	private EditText etNotCountOverThisWeight;// 超过此重量不计入总重量
	private EditText etMaxBindTrays;// 单人盘子最大绑定数量
	private EditText etAutoCommitOrderTime;// 自动提交订单时间
	private EditText etAutoUnbindTrayTime;// 自动解绑盘子时间


	/**
	 * Starts as an empty instance so the handlers have an object before the fetch returns.
	 * initData then replaces it, and the anonymous handlers read this field on every call, so they
	 * act on the fetched instance afterwards. Edits typed before the response arrives are
	 * overwritten by it.
	 */
	TrayParamJs trayParamJs = new TrayParamJs();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_spsetting);

		mainMenu.setVisibility(View.VISIBLE);
		mainMenu.setOnClickListener(this);
		tvTitle.setText("参数设置");


		// The Save button is inflated into llRightTip after its existing children are removed, so
		// it is the only right-hand action.
		TextView tvRight = (TextView) getLayoutInflater().inflate(R.layout.s_btn_right_tip, llRightTip, false);
		tvRight.setText("保存");
		llRightTip.removeAllViews();
		llRightTip.addView(tvRight);
		tvRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				// Posts the model as it stands, with an empty extra parameter map. Each field
				// sends the last value its watcher could parse, which may differ from the visible
				// text while that field still has focus.
				RetofitM.getPostJsonInstance().requestWithJson("/mapp/tray/setLoginParam", new HashMap<String, String>(), trayParamJs, new ICallBack() {
					@Override
					public void response(SimpleDataResult baseResult) {
						// Only result 1 closes the screen. Any other result keeps it open and
						// shows the server message, so the values can be corrected and saved
						// again.
						if (baseResult.getResult()==1){
							Tools.showToast("设置成功");
							finish();
						}else{
							Tools.showToast(baseResult.getMessage());
						}
					}
				});
			}
		});

		etPressDuration = (EditText) findViewById(R.id.et_pressDuration);
		etWarningWeight = (EditText) findViewById(R.id.et_warningWeight);
		etNotCountOverThisWeight = (EditText) findViewById(R.id.et_notCountOverThisWeight);
		etMaxBindTrays = (EditText) findViewById(R.id.et_maxBindTrays);
		etAutoCommitOrderTime = (EditText) findViewById(R.id.et_autoCommitOrderTime);
		etAutoUnbindTrayTime = (EditText) findViewById(R.id.et_autoUnbindTrayTime);


		// Entering the field clears it and shows the model value as hint. Clearing fires the
		// watcher with an empty string, which fails to parse and leaves the model unchanged.
		// Leaving writes the model value back, so an empty or unparseable field reverts. Example:
		// model 500, focus shows hint 500, typing 80 sets the model to 80 and blur shows 80. Focus
		// then blur with nothing typed shows 500 again.
		etPressDuration.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean hasFocus) {
				if (hasFocus) {
					etPressDuration.setText("");
					etPressDuration.setHint("" + trayParamJs.getPressDuration());
				} else {
					etPressDuration.setText("" + trayParamJs.getPressDuration());
				}
			}
		});
		etWarningWeight.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean hasFocus) {
				if (hasFocus) {
					etWarningWeight.setText("");
					etWarningWeight.setHint("" + trayParamJs.getWarningWeight());
				} else {
					etWarningWeight.setText("" + trayParamJs.getWarningWeight());
				}
			}
		});
		etNotCountOverThisWeight.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean hasFocus) {
				if (hasFocus) {
					etNotCountOverThisWeight.setText("");
					etNotCountOverThisWeight.setHint("" + trayParamJs.getNotCountOverThisWeight());
				} else {
					etNotCountOverThisWeight.setText("" + trayParamJs.getNotCountOverThisWeight());
				}
			}
		});
		etMaxBindTrays.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean hasFocus) {
				if (hasFocus) {
					etMaxBindTrays.setText("");
					etMaxBindTrays.setHint("" + trayParamJs.getMaxBindTrays());
				} else {
					etMaxBindTrays.setText("" + trayParamJs.getMaxBindTrays());
				}
			}
		});
		etAutoCommitOrderTime.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean hasFocus) {
				if (hasFocus) {
					etAutoCommitOrderTime.setText("");
					etAutoCommitOrderTime.setHint("" + trayParamJs.getAutoCommitOrderTime());
				} else {
					etAutoCommitOrderTime.setText("" + trayParamJs.getAutoCommitOrderTime());
				}
			}
		});
		etAutoUnbindTrayTime.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean hasFocus) {
				if (hasFocus) {
					etAutoUnbindTrayTime.setText("");
					etAutoUnbindTrayTime.setHint("" + trayParamJs.getAutoUnbindTime());
				} else {
					etAutoUnbindTrayTime.setText("" + trayParamJs.getAutoUnbindTime());
				}
			}
		});


		// Parses on every change, so the model follows each keystroke. Text that is empty,
		// non-numeric or outside int range, such as 3000000000, throws inside parseInt. The
		// exception is swallowed and the previous value stays in place.
		etPressDuration.addTextChangedListener(new MyTextWatcher() {
			@Override
			protected void onTextChanged(CharSequence s1) {
				try {
					trayParamJs.setPressDuration(Integer.parseInt(s1.toString()));
				} catch (Exception e) {

				}
			}

		});
		// Same parse-or-keep rule, written against the plain TextWatcher interface, where only
		// onTextChanged does work.
		etWarningWeight.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable s1) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				try {
					trayParamJs.setWarningWeight(Integer.parseInt(s.toString()));
				} catch (Exception e) {

				}
			}
		});
		etNotCountOverThisWeight.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				try {
					trayParamJs.setNotCountOverThisWeight(Integer.parseInt(s.toString()));
				} catch (Exception e) {

				}
			}
		});
		etMaxBindTrays.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				try {
					trayParamJs.setMaxBindTrays(Integer.parseInt(s.toString()));
				} catch (Exception e) {

				}
			}
		});
		etAutoCommitOrderTime.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				try {
					trayParamJs.setAutoCommitOrderTime(Integer.parseInt(s.toString()));
				} catch (Exception e) {

				}
			}
		});
		etAutoUnbindTrayTime.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				try {
					trayParamJs.setAutoUnbindTime(Integer.parseInt(s.toString()));
				} catch (Exception e) {

				}
			}
		});


		// The indicator is dismissed only in initData's response callback, whatever the result
		// code.
		showLoading();
		initData();

	}


	@Override
	public void initData() {
		// Sends an empty string body. On result 1 the data is parsed into a new TrayParamJs and
		// every field is filled from it. These setText calls pass through the watchers, which
		// parse the same numbers back into the new object. Any other result leaves the fields
		// untouched and shows the server message.
		RetofitM.getPostJsonInstance().requestWithJson("/mapp/tray/getLoginParam", new HashMap<String, String>(), "", new ICallBack() {
			@Override
			public void response(SimpleDataResult baseResult) {
				disMissLoading();
				if (baseResult.getResult() == 1) {
					TrayParamJs parsed = JSON.parseObject(baseResult.getData(), TrayParamJs.class);
					// A null parse keeps the current trayParamJs, so the focus handlers and save
					// button always have an object to act on.
					if (parsed == null) {
						return;
					}
					trayParamJs = parsed;
					etPressDuration.setText("" + trayParamJs.getPressDuration());
					etWarningWeight.setText("" + trayParamJs.getWarningWeight());
					etNotCountOverThisWeight.setText("" + trayParamJs.getNotCountOverThisWeight());
					etMaxBindTrays.setText("" + trayParamJs.getMaxBindTrays());
					etAutoCommitOrderTime.setText("" + trayParamJs.getAutoCommitOrderTime());
					etAutoUnbindTrayTime.setText("" + trayParamJs.getAutoUnbindTime());
				} else {
					Tools.showToast(baseResult.getMessage());

				}

			}
		});

	}

	@Override
	public void onClick(View v) {

		// Only the menu view registers this listener, so this is the only id handled. It closes
		// the screen without saving.
		if (v.getId() == R.id.main_menu) {
			finish();
		}
	}


}
