// 页面与原生的桥：call(action, params) 经 window.umsapp.receive 调原生；原生以 UmsApp.receive(name, data) 回调，
// 按 name 最后一段（如 "load"、"get-user-info"）交给 on(target, fn) 登记的处理函数
var handlers = {};
var UmsApp = {
  receive: function (name, data) {
    var target = name.substring(name.lastIndexOf('/') + 1);
    if (handlers[target]) handlers[target](data);
  }
};
function on(target, fn) { handlers[target] = fn; }
function call(action, params) {
  var q = [];
  for (var k in (params || {})) q.push(k + '=' + encodeURIComponent(params[k]));
  window.umsapp.receive('umsapp://action/' + action + (q.length ? '?' + q.join('&') : ''));
}
function text(id, value) { document.getElementById(id).textContent = value; }
