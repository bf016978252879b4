/* The repair-guide pages' common part: the query, the app's bridge (getApiParams, gotoPricePage) and the plan. */
function query(name) {
  var m = new RegExp('[?&]' + name + '=([^&]*)').exec(location.search);
  return m ? decodeURIComponent(m[1].replace(/\+/g, ' ')) : '';
}
function withBridge(run) {
  if (window.WebViewJavascriptBridge) { run(window.WebViewJavascriptBridge); return; }
  document.addEventListener('WebViewJavascriptBridgeReady', function () { run(window.WebViewJavascriptBridge); }, false);
}
function showPlan(bridge, params) {
  var user = (params && params.user_info) || {};
  var plan = document.getElementById('plan');
  var level = Number(user.proLevel || 0);
  if (level > 0) {
    var end = Number(user.endTime || 0);
    plan.textContent = 'Pro plan (level ' + level + ')' + (end > 0 ? ', valid until ' + new Date(end * 1000).toLocaleDateString() : '');
  } else {
    plan.textContent = 'Repair guides are part of the Pro plan.';
    var upgrade = document.getElementById('upgrade');
    upgrade.style.display = 'block';
    upgrade.onclick = function () { bridge.callHandler('gotoPricePage', '', function () { location.reload(); }); };
  }
}
function startGuide() {
  var code = query('code');
  document.getElementById('code').textContent = code ? code : 'Enter a fault code';
  if (query('brand')) { document.getElementById('brand').textContent = query('brand'); }
  withBridge(function (bridge) {
    bridge.callHandler('getApiParams', '', function (data) {
      try { showPlan(bridge, JSON.parse(data)); } catch (e) { showPlan(bridge, null); }
    });
  });
}
