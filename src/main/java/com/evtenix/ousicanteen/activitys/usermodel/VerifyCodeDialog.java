/*
 * Shows a modal, non-cancelable dialog that sends an SMS code to a phone number and checks the
 * code the user types. The constructor builds and shows the dialog, and the inner holder wires the
 * close, confirm and resend views. setPhoneNumber masks the number, requests the SMS and, on
 * success, starts a one-second countdown on a main-looper Handler. The enter flag is shared: a
 * successful check sets it, and on dismissal a SelCompAndWhActivity host is finished after 200 ms
 * unless it is set.
 */
package com.evtenix.ousicanteen.activitys.usermodel;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.ColorsStore;
import com.evtenix.ousicanteen.utils.Constants;
import com.evtenix.ousicanteen.utils.DrawerToast;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;

import java.util.HashMap;

public class VerifyCodeDialog
{
	private BaseActivityNew mActivity;

	private View dialogview;

	Dialog askforOutLogin;

	MyViewHolder viewHolder;

	/**
	 * True only after the server accepts a code; setPhoneNumber resets it, and the dismiss
	 * listener reads it.
	 */
	private boolean enter = false;

	public VerifyCodeDialog(final BaseActivityNew activity)
	{
		mActivity = activity;
		dialogview = LayoutInflater.from(activity).inflate(R.layout.dialog_verify_code, null);
		viewHolder = new MyViewHolder(dialogview);
		askforOutLogin = new Dialog(activity, R.style.AnimationDialogStyle);
		askforOutLogin.setCanceledOnTouchOutside(false);
		askforOutLogin.setCancelable(false);
		// 设置它的ContentView
		askforOutLogin.setContentView(dialogview);
		// Dialog width is the screen width minus Tools.dip2px(25) on each side, e.g. a 1080 px
		// screen with a 75 px margin gives 930 px.
		int width = Tools.getScreenWidth(activity);
		double margin = Tools.dip2px(25);
		viewHolder.mRoot.setLayoutParams(new LinearLayout.LayoutParams((int) (width - margin * 2), LinearLayout.LayoutParams.WRAP_CONTENT));
		if (!activity.isFinishing())
		{
			if (askforOutLogin != null && !askforOutLogin.isShowing())
			{
				askforOutLogin.show();
			}
		}
		askforOutLogin.setOnDismissListener(new DialogInterface.OnDismissListener()
		{
			@Override
			public void onDismiss(DialogInterface dialog)
			{
				// Removes pending ticks so the countdown stops touching views of a dismissed
				// dialog.
				viewHolder.onDestroy();
				// Closing without a verified code finishes a SelCompAndWhActivity host; other host
				// activities stay open.
				new Handler().postDelayed(new Runnable()
				{
					@Override
					public void run()
					{
						if (!enter && activity instanceof SelCompAndWhActivity)
						{
							activity.finish();
						}
					}
				}, 200);
			}
		});
	}

	public Dialog getDialog()
	{
		return askforOutLogin;
	}

	public void disMiss()
	{
		if (askforOutLogin != null)
		{
			askforOutLogin.dismiss();
		}
	}

	/**
	 * Binds the dialog's views and owns the countdown state.
	 */
	class MyViewHolder
	{
		LinearLayout mRoot;
		ImageView mIvClose;
		TextView mTvPhoneNumber;
		EditText mEtInputCode;
		TextView mTvBackWards;
		TextView mTvBtnYes;
		/**
		 * Seconds left before resend is offered; startClock resets it to 60.
		 */
		int second=60;
		Handler mHandler;

		public MyViewHolder(View view)
		{
			mRoot = view.findViewById(R.id.root);
			mIvClose = view.findViewById(R.id.iv_close);
			mTvPhoneNumber = view.findViewById(R.id.tv_phone_number);
			mEtInputCode = view.findViewById(R.id.et_input_code);
			mTvBackWards = view.findViewById(R.id.tv_back_wards);
			mTvBtnYes = view.findViewById(R.id.tv_btn_yes);

			mIvClose.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					disMiss();
				}
			});

			mTvBtnYes.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					String input = mEtInputCode.getText().toString();
					// An empty code shows a toast and sends no request.
					if (TextUtils.isEmpty(input))
					{
						DrawerToast.getInstance(mActivity).show("请输入验证码");
						return;
					}
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("vcode", input);
					RetofitM.getInstance().request(Constants.MAPP_VALIDATESMS, map, new ICallBack()
					{
						@Override
						public void response(SimpleDataResult result)
						{
							// A result of 1 means the code was accepted; the sure listener may be
							// unset, so it is null-checked.
							if (result.getResult() == 1)
							{
								if (mOnSureClickListener!=null)
								mOnSureClickListener.onSure();
								enter = true;
							} else
							{
								DrawerToast.getInstance(mActivity).show(result.getMessage() + "");
							}
						}

						@Override
						public void onFailed(Throwable t)
						{
							DrawerToast.getInstance(mActivity).show("校验失败" + (t == null ? "" : ("：" + t.getMessage())));
						}
					});
				}
			});

			mTvBackWards.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// Clicks count only while the label shows the resend text, i.e. after the
					// countdown ends or a send fails, and the number is taken from the stored user
					// name.
					if (("重新发送").equals(mTvBackWards.getText().toString()))
					{
						setPhoneNumber(SharePreUtil.getInstance().getUserName());
					}
				}
			});

			mHandler = new Handler(Looper.getMainLooper())
			{
				@Override
				public void handleMessage(Message msg)
				{
					if (msg.what == 1001)
					{
						// Each tick shows the new count; the tick that reaches 1 shows the resend
						// text instead, so "59" appears after 1 s and resend after 59 s.
						second--;
						mTvBackWards.setText(second + "秒后重新发送");
						if (second == 1)
						{
							mTvBackWards.setText("重新发送");
							String colorStringByName = ColorsStore.getColorStringByName("common_Brand1_color");
							mTvBackWards.setTextColor(Color.parseColor(colorStringByName));
						} else
						{
							mHandler.sendEmptyMessageDelayed(1001, 1000);
						}
					}
				}
			};

		}
		public void setPhoneNumber(String phoneNumber)
		{
			// A new send needs a new verification, so any earlier success is cleared.
			enter = false;
			StringBuffer buffer = new StringBuffer();

			// Positions 3 to 6 become asterisks, e.g. "13812345678" gives "138****5678" and
			// "12345" gives "123**".
			for (int i = 0; i < phoneNumber.length(); i++)
			{
				char c = phoneNumber.charAt(i);
				if (i >= 3 && i < 7)
				{
					buffer.append("*");
				} else
				{
					buffer.append(c);
				}

			}

			mTvPhoneNumber.setText(buffer.toString());

			HashMap<String, String> map = new HashMap<String, String>();
			map.put("mobile", phoneNumber);
			RetofitM.getInstance().request(Constants.MAPP_SENDSMSMSG, map, new ICallBack()
			{
				@Override
				public void response(SimpleDataResult result)
				{
					if (result.getResult() == 1)
					{//发送成功
						startClock();
					}else
					{
						// Showing the resend text in the brand color makes the label clickable
						// again for another try.
						mTvBackWards.setText("重新发送");
						String colorStringByName = ColorsStore.getColorStringByName("common_Brand1_color");
						mTvBackWards.setTextColor(Color.parseColor(colorStringByName));
						Tools.showToast("发送失败："+result.getMessage());
					}
				}
				@Override
				public void onFailed(Throwable t)
				{
					mTvBackWards.setText("重新发送");
					String colorStringByName = ColorsStore.getColorStringByName("common_Brand1_color");
					mTvBackWards.setTextColor(Color.parseColor(colorStringByName));
					Tools.showToast("发送失败");
				}
			});
		}

		public void startClock()
		{
			// Clearing queued 1001 messages before posting one keeps a single tick chain, so
			// repeated sends do not speed up the count.
			second = 60;
			mTvBackWards.setText(second + "秒后重新发送");
			String colorStringByName = ColorsStore.getColorStringByName("common_level3_base_color");
			mTvBackWards.setTextColor(Color.parseColor(colorStringByName));
			mHandler.removeMessages(1001);
			mHandler.sendEmptyMessageDelayed(1001, 1000);
		}

		public void onDestroy(){
			mHandler.removeMessages(1001);
		}
	}

	/**
	 * Called when the server accepts the entered code.
	 */
	private  OnSureClickListener mOnSureClickListener;

	public void setSureClickListener(OnSureClickListener onSureClickListener)
	{
		this.mOnSureClickListener = onSureClickListener;
	}

	interface OnSureClickListener{
		void onSure();
	}
}
