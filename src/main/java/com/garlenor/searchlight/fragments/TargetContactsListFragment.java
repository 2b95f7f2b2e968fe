/*
 * Shows a target's contacts in a list, in two groups: contacts who can help and suggested
 * contacts. It also lets the user link a contact through a dialog, open a contact's detail, call
 * or email through the host, and save a suggested contact to the server. The held targetDetail is
 * read from the arguments in onAttach and onCreate, and saved state replaces it in
 * onActivityCreated. loadTargetDetails refreshes it from the endpoint chosen by the target type.
 * Every change ends in setupListView, which builds a new adapter. The host must be a MainActivity
 * and must implement SuggestedContactSaveClick, since both casts are done unchecked.
 */
package com.garlenor.searchlight.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.garlenor.searchlight.FireBaseTrackingImpl;
import com.garlenor.searchlight.R;
import com.garlenor.searchlight.SearchlightApplication;
import com.garlenor.searchlight.activities.MainActivity;
import com.garlenor.searchlight.adapters.TargetContactsListAdapter;
import com.garlenor.searchlight.data.error.RetrofitException;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;
import com.garlenor.searchlight.data.remote.RestManager;
import com.garlenor.searchlight.dto.SuggestedContactSaveRequestObject;
import com.garlenor.searchlight.dto.Target;
import com.garlenor.searchlight.dto.TargetDetailBase;
import com.garlenor.searchlight.dto.TargetSuggestedContact;
import com.garlenor.searchlight.dto.UserContact;
import com.garlenor.searchlight.presenter.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Iterator;
import java.util.List;

public class TargetContactsListFragment extends BaseFragment implements LinkContactFragment.OnLinkContactListener {
  RestManager restManager;
  LocalStorageManager localStorageManager;
  FireBaseTrackingImpl tracker;

  private ListView listView;

  /**
   * Source of both lists. Replaced by server results in loadTargetDetails, but the suggested
   * contacts are carried over from the old value.
   */
  TargetDetailBase targetDetail;

  private boolean loading;
  /**
   * When set, onActivityCreated fetches fresh details from the server instead of rebuilding from
   * the held detail, and clears the flag.
   */
  private boolean reloadPending;
  /**
   * The host activity, cast in onAttach; it receives phone, mail and saved-contact events.
   */
  SuggestedContactSaveClick suggestedContactSaveClick;

  /**
   * Rebuilt on every setupListView call; saveSuggestedContact notifies whichever instance is
   * current.
   */
  TargetContactsListAdapter adapter;

  /**
   * @return a new instance of the target contacts fragment holding the given target detail.
   */
  public static TargetContactsListFragment newInstance(TargetDetailBase targetDetail) {
    TargetContactsListFragment fragment = new TargetContactsListFragment();
    Bundle bundle = new Bundle();
    // The key must match the one read in loadTargetFromArguments and onActivityCreated and written
    // in onSaveInstanceState.
    bundle.putParcelable("targetDetail", targetDetail);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public void onContactAdded(TargetDetailBase updatedTargetDetail, UserContact linkedContact) {
    // Only the linked contact is added to the held detail, and the list is rebuilt on the existing
    // view; no server reload happens here.
    targetDetail.addContactWhoCanHelp(linkedContact);
    setupListView(getView());
  }

  /**
   * Either argument may be null, and a null one is skipped. The update runs before the delete.
   */
  public void updateContactsWhoCanHelp(UserContact updatedContactList, UserContact unlinkedUserContact) {
    if (updatedContactList != null) {
      targetDetail.updateContactWhoCanHelp(updatedContactList);
    }

    if (unlinkedUserContact != null) {
      targetDetail.deleteContactWhoCanHelp(unlinkedUserContact);
    }

    // The list is rebuilt only while attached, because setupListView needs getView to find the
    // ListView.
    if (isAdded()) {
      setupListView(getView());
    }
  }

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // A saved bundle wins over the arguments already loaded in onAttach and onCreate, so changes
    // made after creation survive recreation.
    if (savedInstanceState != null) {
      targetDetail = savedInstanceState.getParcelable("targetDetail");
    }

    // The normal path rebuilds the list from memory; a pending reload instead goes to the server,
    // but only when there is a detail whose id and type can be sent.
    if (targetDetail != null && !reloadPending) {
      setupListView(getView());
    } else {
      reloadPending = false;
      if (targetDetail != null) {
        loadTargetDetails();
      }
    }
  }

  @Override public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Throws ClassCastException if the host activity does not implement SuggestedContactSaveClick.
    suggestedContactSaveClick = ((SuggestedContactSaveClick) activity);
    loadTargetFromArguments();
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The instance is not retained across configuration changes, so targetDetail is recovered from
    // the saved bundle.
    setRetainInstance(false);

    setHasOptionsMenu(true);

    // Must run before onCreateView, which uses tracker, and before any call that uses restManager
    // or localStorageManager.
    app().getAppComponent().inject(this);
    loadTargetFromArguments();
  }

  @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    // The add action is shown only in single-pane layout.
    if (!hasTwoPanes()) {

      app();
      inflater.inflate(R.menu.target_contacts, menu);
      menu.findItem(R.id.action_add).setTitle(localStorageManager.getStringAt(R.string.action_add_target));
    }
    super.onCreateOptionsMenu(menu, inflater);
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Relies on tracker having been injected in onCreate, which runs before this method.
    tracker.trackScreen(getActivity(), "Target Contact List Screen");
    final View view = inflater.inflate(R.layout.fragment_target_contacts, container, false);
    setupListView(view);
    MainActivity.setCurrentFragment(this);
    ((MainActivity) getActivity()).setTutorialVisible(false);
    return view;
  }

  @Override public void onDetach() {
    super.onDetach();
    ((MainActivity) getActivity()).refreshToolbar();
  }

  @Override public boolean onOptionsItemSelected(MenuItem menuItem) {
    int menuItemId = menuItem.getItemId();

    // After opening the dialog, the result still comes from the superclass, so the item is not
    // reported as consumed here.
    if (menuItemId == R.id.action_add) {
      showLinkContactDialog();
    }

    return super.onOptionsItemSelected(menuItem);
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);

    if (targetDetail != null) {
      outState.putParcelable("targetDetail", targetDetail);
    }
  }

  /**
   * Builds a Target from the detail's type, id and type master id, so isJob, isCompany or
   * isContact can pick the request. The three branches differ only in the endpoint called.
   */
  protected void loadTargetDetails() {
    app();
    showActivityProgress();
    Target theTarget = new Target();
    theTarget.setTargetType(targetDetail.getTargetType());
    theTarget.setTargetId(targetDetail.getTargetId());
    theTarget.setTargetTypeMasterId(targetDetail.getTargetTypeMasterId());
    if (theTarget.isJob()) {
      restManager.getTargetJob(theTarget.getTargetId())
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new BasePresenter.GarleNorServiceObserver<TargetDetailBase>() {
            @Override
            protected void onValue(TargetDetailBase updatedTargetDetail) {
              // The fetched detail replaces the whole object, so the current suggestions are
              // captured first and put back afterwards. A null response keeps the old detail, and
              // the list is still rebuilt.
              TargetSuggestedContact existingSuggestedContact = targetDetail.getSuggestedContacts();
              if (updatedTargetDetail != null) {
                targetDetail = updatedTargetDetail;
                if (existingSuggestedContact != null) {
                  targetDetail.setSuggestedContacts(existingSuggestedContact);
                }
              }
              setupListView(getView());
              hideActivityProgress();
              loading = false;
            }

            @Override
            protected void onRetrofitError(RetrofitException e) {
              // On failure, the alert's retry action reruns the whole load, including the type
              // check.
              hideActivityProgress();
              loading = false;
              showAlertDialog(localStorageManager.getStringAt(R.string.unable_to_load_contacts), new Runnable() {
                @Override
                public void run() {
                  loadTargetDetails();
                }
              }, null);
            }

            @Override
            protected void onSuccess() {

            }

            @Override
            protected void onSubscribed(Disposable disposable) {
              addDisposable(disposable);
            }
          });
    } else if (theTarget.isCompany()) {
      // Same handling as the job branch, with company details fetched instead.
      restManager.getCompanyDetails(theTarget.getTargetId())
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new BasePresenter.GarleNorServiceObserver<TargetDetailBase>() {
            @Override
            protected void onValue(TargetDetailBase updatedTargetDetail) {
              TargetSuggestedContact existingSuggestedContact = targetDetail.getSuggestedContacts();
              if (updatedTargetDetail != null) {
                targetDetail = updatedTargetDetail;
                if (existingSuggestedContact != null) {
                  targetDetail.setSuggestedContacts(existingSuggestedContact);
                }
              }
              setupListView(getView());
              hideActivityProgress();
              loading = false;
            }

            @Override
            protected void onRetrofitError(RetrofitException e) {
              hideActivityProgress();
              loading = false;
              showAlertDialog(localStorageManager.getStringAt(R.string.unable_to_load_contacts), new Runnable() {
                @Override
                public void run() {
                  loadTargetDetails();
                }
              }, null);
            }

            @Override
            protected void onSuccess() {
            }

            @Override
            protected void onSubscribed(Disposable disposable) {
              addDisposable(disposable);
            }
          });
    } else if (theTarget.isContact()){
      // Same handling as the job branch, with the target contact fetched.
      restManager.getTargetContact(theTarget.getTargetId())
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new BasePresenter.GarleNorServiceObserver<TargetDetailBase>() {
            @Override
            protected void onValue(TargetDetailBase updatedTargetDetail) {
              TargetSuggestedContact existingSuggestedContact = targetDetail.getSuggestedContacts();
              if (updatedTargetDetail != null) {
                targetDetail = updatedTargetDetail;
                if (existingSuggestedContact != null) {
                  targetDetail.setSuggestedContacts(existingSuggestedContact);
                }
              }
              setupListView(getView());
              hideActivityProgress();
              loading = false;
            }

            @Override
            protected void onRetrofitError(RetrofitException e) {
              hideActivityProgress();
              loading = false;
              showAlertDialog(localStorageManager.getStringAt(R.string.unable_to_load_contacts), new Runnable() {
                @Override
                public void run() {
                  loadTargetDetails();
                }
              }, null);
            }

            @Override
            protected void onSuccess() {

            }

            @Override
            protected void onSubscribed(Disposable disposable) {
              addDisposable(disposable);
            }
          });
    }
  }

  @Override
  public String getScreenName() {
    // Returns null when app() gives null; otherwise it returns the localized contacts title.
    if (app() != null) {
      return localStorageManager.getStringAt(R.string.contacts);
    } else {
      return null;
    }
  }

  private void loadTargetFromArguments() {
    if (getArguments() != null) {
      targetDetail = getArguments().getParcelable("targetDetail");
    }
  }

  /**
   * Each of the two arrays stays null when the detail, or any link in its nested chain, is
   * missing. The adapter is then given null for that group.
   */
  private void setupListView(View container) {
    UserContact[] contactsWhoCanHelpList = null;
    List contactsWhoCanBeHelpedList = null;
    if (targetDetail != null) {
      contactsWhoCanHelpList = targetDetail.getContactsWhoCanHelp() != null ? targetDetail.getContactsWhoCanHelp().getUserContactList() : null;

      // Every step of the suggested-contacts chain is null-checked before the inner list is read.
      if (targetDetail.getSuggestedContacts() != null && targetDetail.getSuggestedContacts().getSuggestedContacts() != null && targetDetail
          .getSuggestedContacts().getSuggestedContacts().getUserContactList() != null) {
        contactsWhoCanBeHelpedList = targetDetail.getSuggestedContacts().getSuggestedContacts().getUserContactList();
      }
    }

    adapter = new TargetContactsListAdapter(getActivity(), contactsWhoCanHelpList, contactsWhoCanBeHelpedList);

    // Calls and emails are forwarded to the host and tracked only when the host callback is set.
    adapter.setCallbacks(new TargetContactsListAdapter.ContactsListCallbacks() {
      @Override
      public void onAddContactClicked() {
        showLinkContactDialog();
      }

      @Override
      public void onCallContact(UserContact contact) {
        if (suggestedContactSaveClick != null) {
          suggestedContactSaveClick.onPhoneIconClicked(contact);
          tracker.trackEvent("Target", "Phone_icon", "TR_Phone_icon");
        }
      }

      @Override
      public void onEmailContact(UserContact contact) {
        if (suggestedContactSaveClick != null) {
          suggestedContactSaveClick.onMailIconClicked(contact);
          tracker.trackEvent("Target", "Mail_icon", "TR_Mail_icon");
        }
      }

      @Override
      public void onSaveContact(UserContact contact) {
        saveSuggestedContact(contact);
      }
    });
    listView = (ListView) container.findViewById(R.id.go_manage_contacts_list_view);
    listView.setAdapter(adapter);

    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only rows from the contacts-who-can-help group open a detail; clicks on suggested rows
        // do nothing.
        if (adapter.isContactWhoCanHelp(position)) {
          ContactDetailFragment contactFragment =
              ContactDetailFragment.newInstance((UserContact) adapter.getItem(position), targetDetail.getTargetId());
          // In two panes the detail fills the side container; otherwise it replaces this list's
          // container. Both are added to the back stack, so Back returns to the list.
          if (hasTwoPanes()) {
            getFragmentManager().beginTransaction()
                .replace(R.id.go_detail_container, contactFragment, "CONTACT_DETAIL_FRAGMENT")
                .addToBackStack(null)
                .commit();
          } else {
            getFragmentManager().beginTransaction()
                .replace(R.id.go_manage_contacts_list_fragment, contactFragment, "CONTACT_DETAIL_FRAGMENT")
                .addToBackStack(null)
                .commit();
          }
        }
      }
    });
  }

  private void showLinkContactDialog() {
    LinkContactFragment fragment = LinkContactFragment.newInstance(targetDetail);
    // Registering this fragment is what makes onContactAdded run after a contact is linked.
    fragment.setOnLinkContactListener(this);
    fragment.show(getFragmentManager(), "Dialog");
  }

  private void saveSuggestedContact(UserContact contact) {
    SearchlightApplication application = (SearchlightApplication) getActivity().getApplication();
    final SuggestedContactSaveRequestObject object = new SuggestedContactSaveRequestObject();
    // The location is split on "-", and only one field is set, based on the part count. For
    // example, "X" sets country X, "X-Y" sets only state Y, and "X-Y-Z" sets only city Z. Four or
    // more parts set none.
    String[] split = contact.getLocation().split("-");
    if (split != null) {
      if (split.length == 1) {
        object.setCountry(split[0]);
      }
      if (split.length == 2) {
        object.setState(split[1]);
      }
      if (split.length == 3) {
        object.setCity(split[2]);
      }
    }
    // A null email is sent as an empty string; the other fields are copied as they are.
    object.setEmail(contact.getEmail() == null ? "" : contact.getEmail());
    object.setFirstName(contact.getFirstName());
    object.setJobTitle(contact.getJobTitle());
    object.setLastName(contact.getLastName());
    object.setPhoneNumber(contact.getPhoneNumber());
    object.setPhotoUrl(contact.getPhotoUrl());
    object.setPhotoSource(contact.getPhotoSource());
    object.setCompany(contact.getCompanyName());
    showActivityProgress();
    restManager.saveSuggestedContact(object, targetDetail.getTargetId())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new BasePresenter.GarleNorServiceObserver<Void>() {

          @Override
          protected void onSuccess() {
            // Mark the saved contact so it can be found and dropped from the suggestions.
            contact.setUserContactId(10000);
            hideActivityProgress();
            // After the marker is set, the first suggestion carrying that id is removed from the
            // held list. The adapter is notified, details are reloaded (onValue reapplies the
            // trimmed suggestions), and the host is told the contact was saved.
            if (targetDetail.getSuggestedContacts() != null
                && targetDetail.getSuggestedContacts().getSuggestedContacts() != null
                && targetDetail.getSuggestedContacts().getSuggestedContacts().getUserContactList() != null) {

              Iterator<UserContact> iterator =
                  targetDetail.getSuggestedContacts().getSuggestedContacts().getUserContactList().iterator();
              while (iterator.hasNext()) {
                UserContact next = iterator.next();
                if (next.getUserContactId() == 10000) {
                  iterator.remove();
                  break;
                }
              }
            }

            if (adapter != null) {
              adapter.notifyDataSetChanged();
            }
            loadTargetDetails();
            if (object != null) {
              suggestedContactSaveClick.onSuggestedContactSaved();
            }
          }

          @Override
          protected void onRetrofitError(RetrofitException exception) {
            hideActivityProgress();
            showAlertDialog(localStorageManager.getStringAt(R.string.unable_to_add_contact), new Runnable() {
              @Override
              public void run() {
                saveSuggestedContact(contact);
              }
            }, null);
          }

          @Override
          protected void onSubscribed(Disposable disposable) {
            addDisposable(disposable);
          }
        });
  }

  /**
   * Implemented by the host activity; the phone and mail methods receive the row's contact.
   */
  public interface SuggestedContactSaveClick {
    void onPhoneIconClicked(UserContact contact);

    void onMailIconClicked(UserContact contact);

    void onSuggestedContactSaved();
  }
}
