/*
 * Builds a countdown dialog from the alert_timingdlg layout. The Builder collects the message,
 * alignment, button text and listener, then create inflates the layout, wires the button, plays a
 * prompt sound and, when nTimes is non-zero, starts a one-second Timer. Each tick is posted to the
 * UI thread of the context, so the context must be an Activity, and runs UpdateTiming, which
 * lowers the count and rewrites the label. When the count drops below zero, the timer is stopped,
 * the TimingDlgDismiss callback receives a result holding "OK", and the dialog is dismissed.
 * setnTimes and setOnTimingDlgDismiss must be called before create, and StopTask is shared by the
 * button and the end of the countdown.
 */
package com.jallalor.cbb.dialog;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.cbb.utils.CommonUtils;
import com.jallalor.mds.sdk.mediaPlayer.MediaManager;
import com.jallalor.mds.sdk.protocol.UIReturnData;

import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

public class TimingDlg extends Dialog
{
	private final static String TAG = "com.jallalor.cbb.dialog.TimingDlg";
	public TimingDlg(Context context)
	{
		super(context);
	}

	public TimingDlg(Context context,int theme)
	{
		// This two-argument form is the one create uses, passing the dialog style.
		super(context,theme);
	}
	
	public static class Builder 
	{
		
		private Context context;
		private String title = "";
		private String message = "";
		private String okButtonText = "";
		private OnClickListener okClickListener;
		private View contentView;
		/**
		 * Kept so the button listener and UpdateTiming act on the same dialog that create built.
		 */
		private TimingDlg dialog;
		/**
		 * Becomes true once the timeout callback has run, so a late tick can never report or
		 * dismiss a second time.
		 */
		private boolean bFlag = false;
		//提示信息对齐方式
		private int gravity = Gravity.CENTER;
		/**
		 * When false, create hides the button and its divider after they have been set up.
		 */
		private boolean ButtonCancelVisibility = true;
		
		public Builder(Context context) 
		{
			this.context = context;
		}
		
		public Builder setGravity(int nGravity) 
		{
			this.gravity = nGravity;
			return this;
		}
		
		/**
		 * Only "center", "left" and "right" change the alignment; any other text keeps the current
		 * gravity, and a null argument throws on equals. Left and right add CENTER_VERTICAL; the
		 * flags share no bits, so the sum equals a bitwise OR.
		 */
		public Builder setNoteAlgin(String nFlag) 
		{
			if (nFlag.equals("center")) 
			{
				this.setGravity(Gravity.CENTER);
			}
			else if (nFlag.equals("left")) 
			{
				this.setGravity(Gravity.LEFT + Gravity.CENTER_VERTICAL);
			}
			else if (nFlag.equals("right")) 
			{
				this.setGravity(Gravity.RIGHT + Gravity.CENTER_VERTICAL);
			}
			return this;
		}
		
		public Builder setMessage(String message) 
		{
			this.message = message;
			return this;
		}
		
		public Builder setMessage(int message) 
		{
			this.message = (String) context.getText(message);
			return this;
		}
		
		public Builder setTitle(int title)
		{
			this.title = (String) context.getText(title);
			return this;
		}

		public Builder setTitle(String title) 
		{
			this.title = title;
			return this;
		}

		public Builder setContentView(View v)
		{
			this.contentView = v;
			return this;
		}

		public Builder setNegativeButton(int okButtonText,OnClickListener listener) 
		{
			this.okButtonText = (String) context.getText(okButtonText);
			this.okClickListener = listener;
			return this;
		}

		public Builder setNegativeButton(String okButtonText,OnClickListener listener)
		{
			this.okButtonText = okButtonText;
			this.okClickListener = listener;
			return this;
		}
		
		public Builder setButtonCancelStatus(boolean bFlag)
		{
			this.ButtonCancelVisibility = bFlag;
			return this;
		}
		public TimingDlg create()
		{

			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			// instantiate the dialog with the custom Theme
			dialog = new TimingDlg(context, R.style.dialogStyle);
			View layout = inflater.inflate(R.layout.alert_timingdlg, null);
			
			dialog.addContentView(layout, new ActionBar.LayoutParams(ActionBar.LayoutParams.FILL_PARENT, ActionBar.LayoutParams.WRAP_CONTENT));

			//设置弹出框的宽度 高度
			CommonUtils.setDialogHeightAndWidth(dialog, context, 0.66, 0.3);


			// set the OK button
			if (okButtonText != null) 
			{
				((Button) layout.findViewById(R.id.btn_ok)).setVisibility(View.VISIBLE);
				((Button) layout.findViewById(R.id.btn_ok)).setText(okButtonText);
				// okButtonText starts as an empty string, so the button is shown unless null text
				// was passed; a click does something only when a listener was given.
				if (okClickListener != null)
				{
					((Button) layout.findViewById(R.id.btn_ok)).setOnClickListener(new View.OnClickListener() 
					{

						public void onClick(View v) 
						{
							// The countdown is stopped first so no tick can fire the timeout
							// callback after the user has chosen; the listener is then told
							// BUTTON_NEGATIVE.
							StopTask();
							okClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
						}
					});
				}
			} 
			else 
			{
				// if no OK button text is provided, don't show the button
				layout.findViewById(R.id.btn_ok).setVisibility(View.GONE);
			}
			
			// set the message

			if (message != null && (message.length() > 0 || contentView == null)) 
			{
				// The text is used when it is non-empty or when there is no content view; only an
				// empty or null message with a content view set swaps the content container's
				// children for that view.
				TextView tvNote = ((TextView) layout.findViewById(com.jallalor.ui.R.id.lab_message));
				tvNote.setText(message);
				tvNote.setGravity(gravity);
				
			} 
			else if (contentView != null)
			{
				// if no message text is provided, show the contentView
						((LinearLayout) layout.findViewById(com.jallalor.ui.R.id.content)).removeAllViews();
						((LinearLayout) layout.findViewById(com.jallalor.ui.R.id.content)).addView(contentView, new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT));
						
			}
			
			// With nTimes 3 the label first reads the prefix plus "3 S". The zero delay makes the
			// first tick come at once, so it shows 2, then 1 and 0 a second apart. The timeout
			// fires on the tick that takes it to -1, about three seconds in. With 0, no timer is
			// created and the dialog stays until the button is pressed.
			if (nTimes != 0)
			{
				String strTiming = context.getResources().getString(com.jallalor.ui.R.string.str_timing);
				strTiming += String.format("%d", nTimes);
				strTiming += " S";
				textTiming = ((TextView) layout.findViewById(R.id.timingtext));
				textTiming.setText(strTiming);
				timer = new Timer();
				timerTask = new TimerTask() 
				{
					public void run()
					{
						((Activity) context).runOnUiThread(new Runnable() 
						{
							public void run() 
							{
								UpdateTiming();
							}
						});
					}
				};
				// Zero delay and a one-second period; the timer thread only posts to the UI
				// thread, so UpdateTiming and its view changes always run there.
				timer.schedule(timerTask, 0, 1000);
			}

			// Runs after the button setup so it overrides the VISIBLE set there; INVISIBLE keeps
			// the space the views took.
			if(ButtonCancelVisibility == false)
			{
				layout.findViewById(R.id.time_dialog_hor).setVisibility(View.INVISIBLE);
				((Button) layout.findViewById(R.id.btn_ok)).setVisibility(View.INVISIBLE);
			}

			MediaManager.getInstance(context).playMusic("music/ds_voice_prompts_scan_exit.mp3");
			dialog.setContentView(layout);
			// create only builds and returns the dialog; the caller must show it.
			return dialog;
		
		}



		private TextView textTiming;
		private Timer timer;
		/**
		 * Countdown seconds, where zero means no countdown; read by create and lowered by
		 * UpdateTiming on each tick.
		 */
		private int nTimes;

		public int getnTimes() {
			return nTimes;
		}

		public void setnTimes(int nTimes)
		{
			this.nTimes = nTimes;
		}


		private TimerTask timerTask;
		public TimingDlgDismiss mTimingDlgDismiss;

		public void setOnTimingDlgDismiss(TimingDlgDismiss zTimingDlgDismiss)
		{
			this.mTimingDlgDismiss = zTimingDlgDismiss;
		}

		private void UpdateTiming()
		{
			nTimes--;
			if (nTimes >= 0)
			{
				String strTiming = context.getResources().getString(com.jallalor.ui.R.string.str_timing);
				strTiming += String.format("%d", nTimes);
				strTiming += "S";
				textTiming.setText(strTiming);
			} 
			else 
			{
				// StopTask runs before the callback so no further ticks arrive; mTimingDlgDismiss
				// must be set by now, as it is called without a null check.
				StopTask();
				if (bFlag ==false)
				{
					UIReturnData result = new UIReturnData();
					Vector<String> dataValue = new Vector<String>();
					dataValue.add("OK");
					result.setVectorValue(dataValue);
					mTimingDlgDismiss.timingDlgDismiss(result);
					dialog.dismiss();
					bFlag =true;
				}
			}
		}

		public interface TimingDlgDismiss
		{
			void timingDlgDismiss(UIReturnData result);
		}

		private Context serviceContext;

		public Context getServiceContext()
		{
			return serviceContext;
		}

		public void setServiceContext(Context zServiceContext)
		{
			this.serviceContext = zServiceContext;
		}

		/**
		 * Cancels both the task and the timer and nulls them, so a second call, from the button
		 * after the timeout or the reverse, does nothing.
		 */
		public void StopTask()
		{
			if (null != timerTask)
			{
				timerTask.cancel();
				timerTask = null;
			}

			if (null != timer)
			{
				timer.cancel();
				timer.purge();
				timer = null;
			}
		}
	}

}
