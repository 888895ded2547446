package com.mimemex.stone2.service;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.provider.Settings;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mimemex.stone2.PO.ProjectPO;
import com.mimemex.stone2.PO.SysUserPO;
import com.mimemex.stone2.PO.WfTodoPO;
import com.mimemex.stone2.PO.nflow.NextTokenUsersPO;
import com.mimemex.stone2.PO.nflow.NextTokenUsersPO.TokenUsersBean;
import com.mimemex.stone2.PO.nflow.WfCasePO;
import com.mimemex.stone2.PO.nflow.WfNodePO;
import com.mimemex.stone2.PO.nflow.WfRoutePO;
import com.mimemex.stone2.PO.nflow.WfTokenAssistantPO;
import com.mimemex.stone2.PO.nflow.WfTokenPO;
import com.mimemex.stone2.sql.DataHelper;
import com.mimemex.stone2.util.ApiResponse;
import com.mimemex.stone2.util.GlobalVars;
import com.mimemex.stone2.util.HttpURL;

import java.io.Serializable;
import java.net.InetAddress;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class TodoService extends Service{
	
	
	SharedPreferences preferences;
	SharedPreferences.Editor editor;
	/**
	 * Read from the userInfo preferences by getUserInfo and placed into the login URL by GetInfo.
	 */
	String str_usercode;
	String str_password;
	/**
	 * Filled by GetProject from services/MyProjects. Handler message 6 reverses it and publishes
	 * it to GlobalVars.
	 */
	List<ProjectPO> myProjects;
	
	/**
	 * Written by every background request and read by handler message 2 as its toast text, so it
	 * holds whichever response finished last.
	 */
	ApiResponse  apiResponse;
	
	public static final String TODO_SELECTPRO = "com.mimemex.selectpro";//同步切换项目
	public static final String TODO_LOGIN = "com.mimemex.todologin";
	
	public static final String TODO_GETCASE = "com.mimemex.getcase";
	/**
	 * The presence of this extra is what starts a case request in onStartCommand. Its value is
	 * appended directly to case_url.
	 */
	public static final String TODO_GETCASE_URL = "todo_getrcase_url";
	public static final String TODO_GETCASE_TPYE = "todo_getrcase_tpye";
	public static final int TODO_GETCASE_TPYE_VIEW = 1;
	public static final String TODO_GETCASE_OPINION = "todo_getrcase_OPINION";
	/*打开和关闭btn*/
	public static final String TODO_GETCASE_TPYE_VIEW_SHOWINFO = "com.mimemex.getcase.showindo.view";
	public static final String TODO_GETCASE_TPYE_VIEW_SHOWRec = "com.mimemex.getcase.showindo.Rec";
	public static final String TODO_GETCASE_TPYE_VIEW_COLES = "com.mimemex.getcase.colse.view";
	public static final String TODO_PUT_NEXT_CASE = "com.mimemex.put.next.case";
	public static final String TODO_PUT_UP_CASE = "com.mimemex.put.up.case";
	public static final String TODO_PUT_NEXT_SHOW_VIEW = "com.mimemex.put.next.view";
	public static final String TODO_PUT_NEXT_SHOW_VIEW_STR = "nextTemp";
	/**
	 * Both values serve as handler message codes and as the nextTemp extra, which tells the
	 * receiver which choice screen to show.
	 */
	public static final int TODO_PUT_NEXT_SHOW_VIEW_ONE = 1297;
	public static final int TODO_PUT_NEXT_SHOW_VIEW_TWO = 1298;
	public static final String TodoNotification = "TodoNotification";
	/**
	 * Copied from the request's extra on the worker thread, or 0 when the extra is absent.
	 */
	public int GETCASE_TPYE=0;
	
	public static final int TODO_LOGIN_HAND=1;
	
	/**
	 * Taken from the caseid extra, or 0 when absent. It is used later by delPush after a
	 * successful submit.
	 */
	Long caseid;
	
	public String case_url = "Services/cases?";
	public WfCasePO wfCasePO;
	public WfCasePO wfCasePOPut;
	private List<WfTokenPO> wfTokens;
	private WfTokenPO wfTokenPO;
	private WfNodePO wfNodePO;
	private String wfBtnName;
	
	/**
	 * Parses token activation times that carry no zone. It is used only by sortList.
	 */
	private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

	public static final String TODO_PUT_NEXT_CASE_SUCCESS = "com.mimemex.put.case.success";//节点提交成功
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
	}
	@Override
	public int onStartCommand(final Intent intent, int flags, int startId) {
		if(intent!=null&&intent.getAction()!=null){
			if(TODO_LOGIN.equals(intent.getAction())){
				getUserInfo();
			}
			if(TODO_SELECTPRO.equals(intent.getAction())){
				GetProject();
			}else{
				if(TODO_PUT_NEXT_SHOW_VIEW.equals(intent.getAction())){
					todoPut_Next_ProView(intent);
				}
				if(null!=intent.getStringExtra(TODO_GETCASE_URL)){
					caseid = intent.getLongExtra("caseid", 0);
					new Thread(new Runnable() {
						@Override
						public void run() {
							try {
								String getCase_url = intent.getStringExtra(TODO_GETCASE_URL);
								GETCASE_TPYE = intent.getIntExtra(TODO_GETCASE_TPYE, 0);
								// Reading a case and preparing a submit both use GET. A revert
								// uses PATCH with the node code from the last viewed case
								// appended.
								if(TODO_GETCASE.equals(intent.getAction())||TODO_PUT_NEXT_CASE.equals(intent.getAction())){
									apiResponse = HttpURL.get(getApplicationContext(), 
											case_url+getCase_url);
								}
								if(TODO_PUT_UP_CASE.equals(intent.getAction())){
									apiResponse = HttpURL.PatchID(
											getApplicationContext(), 
											case_url+getCase_url+wfNodePO.getNodeCode());
								}
								WfCasePO wfCasePO_temp=null;
								
								// A response counts only with the success flag and status "200";
								// otherwise wfCasePO_temp stays null.
								if(null!=apiResponse && apiResponse.isSuccess()&&"200".equals(apiResponse.getStatus())){
									wfCasePO_temp = new Gson().
										fromJson(apiResponse.getData(),
												new TypeToken<WfCasePO>(){}.getType());

									// The view state is cleared first, so a case with no tokens or
									// nodes leaves no stale token, node or button name behind.
									if(TODO_GETCASE.equals(intent.getAction())){
										wfCasePO=null;
										wfTokenPO=null;
										wfTokens=null;
										wfNodePO=null;
										
										wfCasePO = wfCasePO_temp;
										todoGetProView(intent);
									}
									if(TODO_PUT_NEXT_CASE.equals(intent.getAction())){//检查下步是否有唯一人员信息，无就直接传或者下级选择人员后传值
										wfCasePOPut = wfCasePO_temp;
										todoPut_Next_Show_View(intent);
									}
								}
								if(TODO_PUT_UP_CASE.equals(intent.getAction())){//退回处理
									wfCasePOPut = wfCasePO_temp;
									todoPut_Up_ProView(intent);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						
					}).start();
				}else{
					System.out.println("intent.getStringExtra(TODO_GETCASE_URL)==null");
				}
			}
		}
		return super.onStartCommand(intent, flags, startId);
	}
	/**
	 * 退回
	 * @param intent
	 */
	List<WfTokenPO> mWfTokens;
	List<WfRoutePO> mRoutes;
	WfNodePO mWfNodePO;
	/**
	 * Prepares a revert on the worker thread. It sorts the revertable tokens newest first and
	 * keeps only the newest as the single next token: with activation times t1 < t2 < t3, only t3
	 * remains. It then sets the opinion and a revert notice, flags isRevert for the Revert path
	 * and posts message 5.
	 */
	private void todoPut_Up_ProView(final Intent intent) {
		if(null!=wfCasePOPut&&null!=wfCasePOPut.getRevertableTokens()&&wfCasePOPut.getRevertableTokens().size()>0){
			wfTokens = wfCasePOPut.getRevertableTokens();
			sortList();
			List<WfTokenPO> mTokens = new ArrayList<WfTokenPO>();
			mTokens.add(wfTokens.get(0));
			wfCasePOPut.setNextTokens(mTokens);
			wfCasePOPut.setOpinion(null!=intent.getStringExtra(TODO_GETCASE_OPINION)?
					intent.getStringExtra(TODO_GETCASE_OPINION):null);
			wfCasePOPut.setNoticeMsg(getNoticeMsg(false,""));
			isRevert =true;
			handler.sendEmptyMessage(5);
		}
	}

	/**
	 * With zero or one next token it posts 1297. With several, it finds the node matching the next
	 * node code and posts 1298 when that node's flag is not 2 and more than one open token leads
	 * to a non-18 node, or 1297 otherwise. It posts nothing when case data is missing or no node
	 * matches.
	 */
	private void todoPut_Next_Show_View(Intent intent) {
		boolean isOwner = false;
		boolean isupdate = false;
		// Reset here so the later message 5 submits forward rather than through the Revert path.
		isRevert =false;
		
		if(null!=wfCasePOPut&&null!=wfCasePOPut.getNextNodeCode()&&
				wfCasePOPut.getNextTokens()!=null&&wfCasePOPut.getProcess()!=null
				&&null!=wfCasePOPut.getProcess().getNodes()){
			if(wfCasePOPut.getNextTokens().size()>1){
				int ints=0;
				List<WfNodePO> nodes = wfCasePOPut.getProcess().getNodes();
				for (WfNodePO wfNodePO : nodes) {
					//查找当前处理流转的节点
					if(wfCasePOPut.getNextNodeCode().equals(wfNodePO.getNodeCode())){
						int tokenCount=0;
						tokenCount = getNextTokensCount(wfCasePOPut,nodes);
						// Example: three open tokens, two of them routed to non-18 nodes, give a
						// count of 2. With flag 1 the result is 1298; with flag 2 it is 1297
						// whatever the count.
						if(wfNodePO.getNodeFlag()!=2&&tokenCount>1){//判断数字唯一性
							ints=1;
						}else{
							ints=2;
						}
					}
				}
				if(ints==2){
					isOwner = true;
				}
				if(ints==1){
					isupdate = true;
				}
			}else{
				isOwner=true;
			}
		}else{
			isOwner=false;
		}
		
		int  mint = 0;
		if(isOwner){
			mint=TODO_PUT_NEXT_SHOW_VIEW_ONE;
		}else if(isupdate){
			mint=TODO_PUT_NEXT_SHOW_VIEW_TWO;
		}
		if(0!=mint){
			handler.sendEmptyMessage(mint);
		}
	}

	/**
	 * Counts open next tokens by matching each token's route code to a process route, then that
	 * route's target to a node, skipping node code 18. A token matching several routes or nodes is
	 * counted each time. It rebuilds mWfTokens and mRoutes and leaves mWfNodePO at the last match.
	 * A null or empty route list gives 0.
	 */
	private int getNextTokensCount(WfCasePO wfCasePO,List<WfNodePO> nodes) {
		mWfTokens = new ArrayList<WfTokenPO>();
		mRoutes = new ArrayList<WfRoutePO>();
		int count = 0;
		for (WfTokenPO wfTokenPO : wfCasePO.getNextTokens()) {
			if(!wfTokenPO.isConsumed()){
				List<WfRoutePO> routes = wfCasePO.getProcess().getRoutes();
				if(null!=routes&&routes.size()>0){
					for (WfRoutePO route : routes) {
						if(wfTokenPO.getRouteCode().equals(route.getRouteCode())){//路线相同
							for (WfNodePO nodePO : nodes) {
								if(nodePO.getNodeCode().equals(route.getToNodeCode())){
									if(!nodePO.getNodeCode().equals("18")){
										mWfNodePO = nodePO;
										mRoutes.add(route);
										mWfTokens.add(wfTokenPO);
										count++;
									}
								}
							}
							
						}
					}
				}
			}
		}
		return count;
	}

	/**
	 * With several tokens, the newest by activation time is used. The current node is the one
	 * whose code equals the case's next node code. If the signed-in user owns that token and the
	 * case status is not 2, it posts 8 when the node's compensation is 0, or 4 when compensation
	 * is non-zero and a label exists. A failed owner check or missing data posts 3.
	 */
	private void todoGetProView(Intent intent) {
		boolean isShow = false;
		if(TODO_GETCASE_TPYE_VIEW==GETCASE_TPYE){
			wfTokens = wfCasePO.getTokens();
			if(null!=wfTokens&&wfTokens.size()>0){
				wfTokenPO = wfTokens.get(wfTokens.size()-1);
				if(wfTokens.size()==1){
					wfTokenPO = wfTokens.get(0);
				}else{
					sortList();
					wfTokenPO = wfTokens.get(0);
				}
				if(null!=wfCasePO.getNextNodeCode()&&null!=wfCasePO.getProcess()
						&&null!=wfCasePO.getProcess().getNodes()&&wfCasePO.getProcess().getNodes().size()>0){
					boolean isOwner = false;
					for (WfNodePO nodePO : wfCasePO.getProcess().getNodes()) {
						//查找当前处理流转的节点
						if(wfCasePO.getNextNodeCode().equals(nodePO.getNodeCode())){
							wfNodePO = nodePO;
							//当前用户是否为办理人
							if(null!=wfTokenPO&&null!=wfTokenPO.getOwnerID()&&wfTokenPO.getOwnerID().longValue()!=0
									&&wfTokenPO.getOwnerID().longValue()==GlobalVars.sysUser.getUserID()){
								isOwner = true;
							}
						}
					}
					if(isOwner&&wfCasePO.getCaseStatus()!=2){
						isShow = true;
						if(wfNodePO.getCompensation()==0){
							wfBtnName = wfNodePO.getNodeLabel();
							handler.sendEmptyMessage(8);
						}else if(null!=wfNodePO.getNodeLabel()){
							wfBtnName = wfNodePO.getNodeLabel();
							handler.sendEmptyMessage(4);
						}
					}
				}
			}
			if(!isShow){
				handler.sendEmptyMessage(3);
			}
		}
	}

	/**
	 * With a route in the value extra, it takes the first next token on that route and applies
	 * that route's user entries. Type 1 sets owner and department from the first listed user.
	 * Types 4 and 2 add each listed user as a notified assistant. The token list is then cut to
	 * that token and message 5 posted. With no matching token or no user entries, message 2 is
	 * posted instead.
	 */
	private void todoPut_Next_ProView(Intent intent) {
		if(null!=intent.getSerializableExtra("value")){
			WfRoutePO nextRoutesPO = (WfRoutePO) intent.getSerializableExtra("value");
			
			for (int i = 0; i < wfCasePOPut.getNextTokens().size(); i++) {
				WfTokenPO wfTokenPO = wfCasePOPut.getNextTokens().get(i);
				if(wfTokenPO.getRouteCode().equals(nextRoutesPO.getRouteCode())){
					
					
					if(null!=wfCasePOPut&&null!=wfCasePOPut.getNextTokenUsers()&&wfCasePOPut.getNextTokenUsers().size()>0){
						List<NextTokenUsersPO> nextTokenUsers = wfCasePOPut.getNextTokenUsers();
						
						for (NextTokenUsersPO nextTokenUsersPO : nextTokenUsers) {
							if(nextTokenUsersPO.getRouteCode().equals(nextRoutesPO.getRouteCode())){
								if(nextTokenUsersPO.getAuthType()==1&&
										(null!=nextTokenUsersPO.getTokenUsers()&&
												nextTokenUsersPO.getTokenUsers().size()>0)){
									TokenUsersBean tokenUsersBean = nextTokenUsersPO.getTokenUsers().get(0);

									// Consumed or already owned tokens keep their owner. Opinion
									// and notice text are set only when an owner is assigned here.
									if(wfTokenPO.isConsumed()||(null!=wfTokenPO.getOwnerID()&&wfTokenPO.getOwnerID()!=0)){//是否已经分配
										
									}else{
										wfTokenPO.setOwnerID(tokenUsersBean.getUserID());
										wfTokenPO.setDeptID(tokenUsersBean.getDeptID());
										wfCasePOPut.setOpinion(null!=intent.getStringExtra(TODO_GETCASE_OPINION)?
												intent.getStringExtra(TODO_GETCASE_OPINION):null);
										// The notice gets a comma and the chosen route's label
										// appended after the button name.
										wfCasePOPut.setNoticeMsg(getNoticeMsg(true,","+nextRoutesPO.getRouteLabel()));
									}
								}
								if(nextTokenUsersPO.getAuthType()==4){
									if(null==wfTokenPO.getAssistants()){
										wfTokenPO.setAssistants(new ArrayList<WfTokenAssistantPO>());
									}
									
									for (TokenUsersBean tokenUser : nextTokenUsersPO.getTokenUsers()) {
										WfTokenAssistantPO wftAssistantPO = new WfTokenAssistantPO();
										wftAssistantPO.setProcID(wfTokenPO.getProcID());
										wftAssistantPO.setCaseID(wfTokenPO.getCaseID());
										wftAssistantPO.setRouteCode(nextTokenUsersPO.getRouteCode());
										wftAssistantPO.setAssistantID(tokenUser.getUserID());
										wftAssistantPO.setRepeatIdx(wfTokenPO.getRepeatIdx());
										wftAssistantPO.setIsNotice(true);
										wfTokenPO.getAssistants().add(wftAssistantPO);
									}
					                
								}
								if(nextTokenUsersPO.getAuthType()==2){
									if(null==wfTokenPO.getAssistants()){
										wfTokenPO.setAssistants(new ArrayList<WfTokenAssistantPO>());
									}
									
									for (TokenUsersBean tokenUser : nextTokenUsersPO.getTokenUsers()) {
										WfTokenAssistantPO wftAssistantPO = new WfTokenAssistantPO();
										wftAssistantPO.setProcID(wfTokenPO.getProcID());
										wftAssistantPO.setCaseID(wfTokenPO.getCaseID());
										wftAssistantPO.setRouteCode(nextTokenUsersPO.getRouteCode());
										wftAssistantPO.setAssistantID(tokenUser.getUserID());
										wftAssistantPO.setRepeatIdx(wfTokenPO.getRepeatIdx());
										wftAssistantPO.setIsNotice(true);
										wfTokenPO.getAssistants().add(wftAssistantPO);
									}
								}
							}
						}
						// The list is changed in place, so only the chosen token is submitted.
						wfCasePOPut.getNextTokens().clear();
						wfCasePOPut.getNextTokens().add(wfTokenPO);
						handler.sendEmptyMessage(5);
						return;
					}
				}
			}
			handler.sendEmptyMessage(2);
		
		}else{
			
			// With no route chosen, every next token is matched against every user entry without a
			// route check. For example, two open tokens and one type-1 entry both get that entry's
			// first user, and every token stays in the submit.
			for (int i = 0; i < wfCasePOPut.getNextTokens().size(); i++) {
				WfTokenPO wfTokenPO = wfCasePOPut.getNextTokens().get(i);
				if(null!=wfCasePOPut&&null!=wfCasePOPut.getNextTokenUsers()&&wfCasePOPut.getNextTokenUsers().size()>0){
					List<NextTokenUsersPO> nextTokenUsers = wfCasePOPut.getNextTokenUsers();
					
					for (NextTokenUsersPO nextTokenUsersPO : nextTokenUsers) {
						
						if(nextTokenUsersPO.getAuthType()==1&&
								(null!=nextTokenUsersPO.getTokenUsers()&&
										nextTokenUsersPO.getTokenUsers().size()>0)){
							TokenUsersBean tokenUsersBean = nextTokenUsersPO.getTokenUsers().get(0);
							if(wfTokenPO.isConsumed()||(null!=wfTokenPO.getOwnerID()&&wfTokenPO.getOwnerID()!=0)){//是否已经分配
								
							}else{
								wfCasePOPut.getNextTokens().get(i).setOwnerID(tokenUsersBean.getUserID());
								wfCasePOPut.getNextTokens().get(i).setDeptID(tokenUsersBean.getDeptID());
								wfCasePOPut.setOpinion(null!=intent.getStringExtra(TODO_GETCASE_OPINION)?
										intent.getStringExtra(TODO_GETCASE_OPINION):null);
								wfCasePOPut.setNoticeMsg(getNoticeMsg(true,""));
							}
						}
						if(nextTokenUsersPO.getAuthType()==4){
							if(null==wfCasePOPut.getNextTokens().get(i).getAssistants()){
								wfCasePOPut.getNextTokens().get(i).setAssistants(new ArrayList<WfTokenAssistantPO>());
							}
							
							for (TokenUsersBean tokenUser : nextTokenUsersPO.getTokenUsers()) {
								WfTokenAssistantPO wftAssistantPO = new WfTokenAssistantPO();
								wftAssistantPO.setProcID(wfTokenPO.getProcID());
								wftAssistantPO.setCaseID(wfTokenPO.getCaseID());
								wftAssistantPO.setRouteCode(nextTokenUsersPO.getRouteCode());
								wftAssistantPO.setAssistantID(tokenUser.getUserID());
								wftAssistantPO.setRepeatIdx(wfTokenPO.getRepeatIdx());
								wftAssistantPO.setIsNotice(true);
								wfCasePOPut.getNextTokens().get(i).getAssistants().add(wftAssistantPO);
							}
			                
						}
						if(nextTokenUsersPO.getAuthType()==2){
							if(null==wfCasePOPut.getNextTokens().get(i).getAssistants()){
								wfCasePOPut.getNextTokens().get(i).setAssistants(new ArrayList<WfTokenAssistantPO>());
							}
							
							for (TokenUsersBean tokenUser : nextTokenUsersPO.getTokenUsers()) {
								WfTokenAssistantPO wftAssistantPO = new WfTokenAssistantPO();
								wftAssistantPO.setProcID(wfTokenPO.getProcID());
								wftAssistantPO.setCaseID(wfTokenPO.getCaseID());
								wftAssistantPO.setRouteCode(nextTokenUsersPO.getRouteCode());
								wftAssistantPO.setAssistantID(tokenUser.getUserID());
								wftAssistantPO.setRepeatIdx(wfTokenPO.getRepeatIdx());
								wftAssistantPO.setIsNotice(true);
								wfCasePOPut.getNextTokens().get(i).getAssistants().add(wftAssistantPO);
							}
			                
						}
					}
				}
			}
			handler.sendEmptyMessage(5);
		}
	}
	
	/**
	 * Created during service construction on the main thread, so handleMessage runs there. Code 1
	 * finishes login, 2 shows the response text, and 3, 4 and 8 broadcast button states. Code 5
	 * submits, 6 publishes projects, 1297 and 1298 open choice screens, 136 refreshes the message
	 * view and 4369 cleans up after a submit.
	 */
	Handler handler = new Handler(){
		
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case TODO_LOGIN_HAND:
					GlobalVars.ShowToast(getApplicationContext(), "已帮您自动登录！");
					Intent intent = new Intent(TODO_LOGIN);
					sendBroadcast(intent);
					GetProject();
					break;
					case 2:
						GlobalVars.ShowToast(getApplicationContext(), apiResponse.getData());
						break;
					case 3:
						Intent intent1 = new Intent(TODO_GETCASE_TPYE_VIEW_COLES);
						sendBroadcast(intent1);
						break;
					case 4:
						Intent intent2 = new Intent(TODO_GETCASE_TPYE_VIEW_SHOWINFO);
						if(null!=wfBtnName)intent2.putExtra(TODO_GETCASE_TPYE_VIEW_SHOWINFO, wfBtnName);
						sendBroadcast(intent2);
						break;
					case 5:
						// Entity state 1 is set on every submit, just before serialising.
						wfCasePOPut.setEntityState(1);
						put_Next_Pro();
						break;
					case 6:
						if(null!=myProjects&&myProjects.size()>0){
							// The reversed order is published and its first element becomes the
							// current project: a server order of A, B, C makes C current.
							Collections.reverse(myProjects);
							GlobalVars.myProjects = myProjects;
							GlobalVars.myProject = myProjects.get(0);
							Intent intent3 = new Intent(TODO_SELECTPRO);
							sendBroadcast(intent3);
						}
						break;	
						
					case 8:
						Intent intent5 = new Intent(TODO_GETCASE_TPYE_VIEW_SHOWRec);
						if(null!=wfBtnName)intent5.putExtra(TODO_GETCASE_TPYE_VIEW_SHOWINFO, wfBtnName);
						sendBroadcast(intent5);
						break;
						
					case TODO_PUT_NEXT_SHOW_VIEW_ONE://选择下一指定单人员
						Intent intent4 = new Intent(TODO_PUT_NEXT_SHOW_VIEW);
						intent4.putExtra(TODO_PUT_NEXT_SHOW_VIEW_STR, TODO_PUT_NEXT_SHOW_VIEW_ONE);
						sendBroadcast(intent4);
						break;
					case TODO_PUT_NEXT_SHOW_VIEW_TWO://选择下一指定多人员
						Intent intent6 = new Intent(TODO_PUT_NEXT_SHOW_VIEW);
						intent6.putExtra(TODO_PUT_NEXT_SHOW_VIEW_STR, TODO_PUT_NEXT_SHOW_VIEW_TWO);
						// Both extras come from the most recent getNextTokensCount call.
						intent6.putExtra("counts", mRoutes!=null?mRoutes.size():0);
						intent6.putExtra("value", (Serializable) mRoutes);
						sendBroadcast(intent6);
						break;	
					case 136:
						Intent intent7 = new Intent("com.mimemex.mqtt.refresh.mine.view.del");
						sendBroadcast(intent7);
						break;
					case 4369:
						// Uses the caseid of the last case request and the object name of the
						// submitted case.
						delPush(caseid, wfCasePOPut.getObjName());
						break;
					default:
						break;
				}
			}
	};
	/**
	 * Looks up the stored message for this case, user and object name. It cancels that message's
	 * notification when findAppMessageType returns true, using the message id cast to int as the
	 * notification id. It then deletes the record and broadcasts a refresh. Errors are printed and
	 * dropped.
	 */
	public void delPush(long caseid,String objName){
		//消息删除
		try {
			DataHelper mDB = new DataHelper(getApplicationContext());
			long messageID = mDB.findAppMessageTask(caseid, GlobalVars.sysUser.getUserID(),objName);
			if(mDB.findAppMessageType(messageID)){
				NotificationManager mNotificationManager = (NotificationManager) getApplicationContext().getSystemService(NOTIFICATION_SERVICE);
				mNotificationManager.cancel((int) messageID);
			}
			mDB.delAppMessage(messageID);
			Intent intent = new Intent("com.mimemex.mqtt.refresh.mine.view.del");
			sendBroadcast(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	
	}
	/**
	 * 排序
	 */
	private void sortList(){
        //自定义比较器
        Collections.sort(wfTokens, new Comparator<WfTokenPO>() {
            @Override
            public int compare(WfTokenPO lhs, WfTokenPO rhs) {
                // Newest first; a missing or unparsable time goes after every readable one.
                Date l = null, r = null;
                try {
                    l = format.parse(lhs.getActivateTime());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    r = format.parse(rhs.getActivateTime());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // If lhs parses and rhs does not, -1 puts lhs first. If both parse, r.compareTo(l)
                // is negative when rhs is earlier, so the later lhs goes first.
                return l == null ? (r == null ? 0 : 1) : (r == null ? -1 : r.compareTo(l));
            }
        });

    }
/**
 * 读取用户信息
 */
	private void getUserInfo() {
		preferences = getSharedPreferences("userInfo", MODE_PRIVATE);
		editor = preferences.edit();
		str_usercode = preferences.getString("usercode", null);
		str_password = preferences.getString("password", null);
		if(null!=str_usercode&&null!=str_password){
			GetInfo();
		}
	}
	/**
	 * The password is URL-encoded before the request. On success the parsed user goes into
	 * GlobalVars.sysUser and message 1 is posted. On failure nothing is posted.
	 */
	public void GetInfo() {
		 new Thread(new Runnable() {
			@Override
			public void run() {
				String url = "Services/Account/Login?tanantId=" + GlobalVars.tanantID + "&userCode=" + str_usercode
						+ "&password=" + Uri.encode(str_password)+ "&appCode=Syc.Stone.ChannelD";
				apiResponse = HttpURL.postLogin(getApplicationContext(), url);
				if (apiResponse.isSuccess()) {
					String json = apiResponse.getData();
					SysUserPO sysUserPO = new Gson().fromJson(json, new TypeToken<SysUserPO>() {
					}.getType());
					GlobalVars.sysUser = sysUserPO;
					handler.sendEmptyMessage(TODO_LOGIN_HAND);
				}
			}
		}).start();
	}
	
	public void GetProject() {
		 new Thread(new Runnable() {
			@Override
			public void run() {
				apiResponse = HttpURL.get(getApplicationContext(), "Services/TodoList?appCode=Syc.Stone.ChannelD&platform=Android");
				if (apiResponse.isSuccess()) {
					List<WfTodoPO> todoList = new Gson().fromJson(apiResponse.getData(), new TypeToken<List<WfTodoPO>>() {
					}.getType());
					DataHelper mDB = new DataHelper(getApplicationContext());
					mDB.delAllAppMessage();
					if(null!=todoList&&todoList.size()>0){
						for (WfTodoPO wfTodoPO : todoList) {
							String moduleCode = wfTodoPO.getModuleCode();
							// Module codes listed here are replaced by object names from
							// GlobalVars.objList before storage; other codes are stored as
							// received.
							if(moduleCode.equals("A.03.033"))moduleCode=GlobalVars.objList.objQuote;
							if(moduleCode.equals("A.03.040"))moduleCode=GlobalVars.objList.objDesignContract;
							if(moduleCode.equals("A.03.041"))moduleCode=GlobalVars.objList.objConstructContract;
							if(moduleCode.equals("A.03.042"))moduleCode=GlobalVars.objList.objContractAmend;
							if(moduleCode.equals("B.05.001"))moduleCode=GlobalVars.objList.objFinalAcceptance;
							if(moduleCode.equals("B.05.005"))moduleCode=GlobalVars.objList.objFinalAppraisal;
							mDB.insertAppMessage(GlobalVars.sysUser.getUserID(), moduleCode, wfTodoPO.getCaseID(), wfTodoPO.getTaskID(), false,wfTodoPO.isNotice());
						}
						mDB.Close();
					}
					handler.sendEmptyMessage(136);
				} else {
					handler.sendEmptyMessage(2);
				}
				
				
				AddAppDevices();
				
				apiResponse = HttpURL.get(getApplicationContext(), "services/MyProjects");
				if (apiResponse.isSuccess()) {
					myProjects = new Gson().fromJson(apiResponse.getData(),
							new TypeToken<List<ProjectPO>>() {}.getType());
					handler.sendEmptyMessage(6);
				} 
			}
		}).start();
	}
	/**
	 * Resolves the broker host and stores its address in MqttService.MQTT_BROKER_TEST; a lookup
	 * failure is only printed. It is called from GetProject's worker thread. When push is enabled,
	 * it registers the device as an_ plus the Android ID and starts MqttService. The user id is
	 * passed only when registration succeeded and a user is known; otherwise an empty id is
	 * passed.
	 */
	public void AddAppDevices (){
		try {
			InetAddress myServer = InetAddress.getByName("www.broker-host.example");
			System.out.println("myServer.getHostAddress(): "+myServer.getHostAddress());
			MqttService.MQTT_BROKER_TEST = myServer.getHostAddress();
			} catch (Exception e) {
				e.printStackTrace();
		}
		
		if(GlobalVars.getOpenPush(getApplicationContext())){			
			String str_clientID = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
			str_clientID = String.format("an_%s", str_clientID);

			ApiResponse addAppDevices = HttpURL.post(getApplicationContext(), "Services/AppDevices/Add?deviceCode="+str_clientID+"&deviceType=2", "", "POST");
			if(addAppDevices.isSuccess()){
				if(GlobalVars.sysUser!=null){
					MqttService.actionStart(getApplicationContext(), GlobalVars.sysUser.getUserID()+"");
				}else{
					MqttService.actionStart(getApplicationContext(), "");
				}
			}else{
				MqttService.actionStart(getApplicationContext(), "");
			}
		}
	}
	/**
	 * Builds notice text from the object type, user name and case id, adding the button name and
	 * route label for forward moves. An unrecognised object name gives an empty string. It reads
	 * wfCasePOPut, which must be set before the call.
	 */
	private String getNoticeMsg(boolean isNext,String routeLabel) {
		String str="";
		if(isNext){
			if("Quote".equals(wfCasePOPut.getObjName())){
				str="【报价单】 -"+GlobalVars.sysUser.getUserName()+"-"+
						wfCasePOPut.getCaseID()+"已"+wfBtnName+routeLabel;
			}
			if("DesignContract".equals(wfCasePOPut.getObjName())){
				str="【设计合同】 -"+GlobalVars.sysUser.getUserName()+"-"+
						wfCasePOPut.getCaseID()+"已"+wfBtnName+routeLabel;
			}
			if("ConstructContract".equals(wfCasePOPut.getObjName())){
				str="【施工合同】 -"+GlobalVars.sysUser.getUserName()+"-"+
						wfCasePOPut.getCaseID()+"已"+wfBtnName+routeLabel;
			}
			if("FinalAcceptance".equals(wfCasePOPut.getObjName())){
				str="【竣工报告】 -"+GlobalVars.sysUser.getUserName()+"-"+
						wfCasePOPut.getCaseID()+"已"+wfBtnName+routeLabel;
			}
			if("FinalAppraisal".equals(wfCasePOPut.getObjName())){
				str="【项目评价】 -"+GlobalVars.sysUser.getUserName()+"-"+
						wfCasePOPut.getCaseID()+"已"+wfBtnName+routeLabel;
			}
			if("ContractAmend".equals(wfCasePOPut.getObjName())){
				str="【合同变更】 -"+GlobalVars.sysUser.getUserName()+"-"+
						wfCasePOPut.getCaseID()+"已"+wfBtnName+routeLabel;
			}
		}else{
			if("DesignContract".equals(wfCasePOPut.getObjName())){
				str="【设计合同】 -"+GlobalVars.sysUser.getUserName()+"-"+
						wfCasePOPut.getCaseID()+"已回递caseNode";
			}
			if("Quote".equals(wfCasePOPut.getObjName())){
				str="【报价单】 -"+GlobalVars.sysUser.getUserName()+"-"+
						wfCasePOPut.getCaseID()+"已回递caseNode";
			}
			if("ConstructContract".equals(wfCasePOPut.getObjName())){
				str="【施工合同】 -"+GlobalVars.sysUser.getUserName()+"-"+
						wfCasePOPut.getCaseID()+"已回递caseNode";
			}
			if("FinalAcceptance".equals(wfCasePOPut.getObjName())){
				str="【竣工报告】 -"+GlobalVars.sysUser.getUserName()+"-"+
						wfCasePOPut.getCaseID()+"已回递caseNode";
			}
			if("FinalAppraisal".equals(wfCasePOPut.getObjName())){
				str="【项目评价】 -"+GlobalVars.sysUser.getUserName()+"-"+
						wfCasePOPut.getCaseID()+"已回递caseNode";
			}
			if("ContractAmend".equals(wfCasePOPut.getObjName())){
				str="【合同变更】 -"+GlobalVars.sysUser.getUserName()+"-"+
						wfCasePOPut.getCaseID()+"已回递caseNode";
			}
		}
		
		return str;
	}
	boolean isRevert;
	protected void put_Next_Pro() {
		 try {
			new Thread(new Runnable() {
				@Override
				public void run() {
					String urls="Services/cases";
					if(isRevert)urls=urls+"/Revert";
					apiResponse = HttpURL.post(getApplicationContext(), urls,
							new Gson().toJson(wfCasePOPut), "PUT");
					 if(apiResponse.isSuccess()&&"200".equals(apiResponse.getStatus())){
						 Intent intent = new Intent(TODO_PUT_NEXT_CASE_SUCCESS);
						 sendBroadcast(intent);
						 handler.sendEmptyMessage(4369);
					 }else{
						 handler.sendEmptyMessage(2);
					 }
				}
			}).start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
